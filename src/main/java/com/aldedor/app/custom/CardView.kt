/*
 * Renders one gift card inside a carousel: construction inflates the card layout, builds a binding
 * over its children and wires a copy action on the revealed panel. bindGiftCard first resets every
 * view to the plain card front through initView, then layers at most one overlay (error, loading,
 * revealed or suspended) chosen from the item's view state. Two lazily built ConstraintSets hold
 * the front and suspended arrangements and are applied to this layout alongside direct visibility
 * changes. The card image is loaded with Glide, and setScaleX fades details as the carousel
 * shrinks the card.
 */
package com.aldedor.app.custom

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.button.MaterialButton
import com.aldedor.R
import com.aldedor.app.toolbox.extension.formatCurrency
import com.aldedor.databinding.LayoutCardBinding
import com.aldedor.databinding.LayoutCardRevealedBinding
import com.aldedor.library.data.One4AllCard

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class CardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated without attaching so the returned view is the layout's own root, which
     * bindCardLayout searches and addView then attaches; declared first, binding is ready before
     * the init block uses it.
     */
    private val binding = bindCardLayout(LayoutInflater.from(context).inflate(R.layout.layout_card, this, false).also {
        addView(it)
    })

    /**
     * Read on first image load and truncated to whole pixels there.
     */
    private val cornerRadius by lazy { resources.getDimension(R.dimen.gift_card_corner_radius) }
    /**
     * Each set is built once, on first use, by cloning the constraints this layout has at that
     * moment; later calls reuse that same snapshot.
     */
    private val showFrontConstraintSet by lazy { cardFrontConstraintSet() }
    private val suspendedStateConstraintSet by lazy { cardSuspendedConstraintSet() }

    init {
        // Both dimensions fill the parent; a parent that adds this view with its own params
        // replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Focusable in touch mode as well, so the card can take focus when tapped.
        isFocusable = true
        isFocusableInTouchMode = true
        // The success toast follows the copy whatever text was in the number view.
        binding.cardRevealedLayout.btnCopy.setOnClickListener {
            saveCardNumberToClipboard()
            Toast.makeText(context, context.getString(R.string.card_clipboard_copy_success), Toast.LENGTH_SHORT).show()
        }
    }

    // Looks up a required child of the inflated layout, failing with the view's resource name when it is missing
    private inline fun <reified T : View> requireChild(id: Int, parent: View): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Finds each child by id under the inflated root, with the revealed panel's views searched
     * under that panel, and throws on the first one missing.
     */
    private fun bindCardLayout(view: View): LayoutCardBinding {
        val backgroundDimmedView = requireChild<androidx.cardview.widget.CardView>(R.id.backgroundDimmedView, view)
        val cardProgress = requireChild<ProgressBar>(R.id.cardProgress, view)
        val revealedView = requireChild<View>(R.id.cardRevealedLayout, view)
        // Result discarded: this lookup only asserts the view exists.
        requireChild<View>(R.id.blurLayout, revealedView)
        val btnCopy = requireChild<MaterialButton>(R.id.btnCopy, revealedView)
        requireChild<LinearLayout>(R.id.linearLayout2, revealedView)
        // The revealed panel's root must itself be a ConstraintLayout; any other type fails this
        // cast.
        val revealedRoot = revealedView as ConstraintLayout
        val tvCVVRevealed = requireChild<TextView>(R.id.tvCVVRevealed, revealedView)
        val tvCardNumberRevealed = requireChild<TextView>(R.id.tvCardNumberRevealed, revealedView)
        val tvExpiryRevealed = requireChild<TextView>(R.id.tvExpiryRevealed, revealedView)
        // Arguments are positional and must follow the binding constructor's order.
        val cardRevealedLayout = LayoutCardRevealedBinding(btnCopy, revealedRoot, tvCVVRevealed, tvCardNumberRevealed, tvExpiryRevealed)
        val circleIndicator = requireChild<View>(R.id.circleIndicator, view)
        val ivCardImage = requireChild<ImageView>(R.id.ivCardImage, view)
        val ivRevealDetails = requireChild<ImageView>(R.id.ivRevealDetails, view)
        val progressBackground = requireChild<View>(R.id.progressBackground, view)
        val progressText = requireChild<TextView>(R.id.progressText, view)
        val tvBalance = requireChild<TextView>(R.id.tvBalance, view)
        val tvCVV = requireChild<TextView>(R.id.tvCVV, view)
        val tvCVVLabel = requireChild<TextView>(R.id.tvCVVLabel, view)
        val tvLastFourDigits = requireChild<TextView>(R.id.tvLastFourDigits, view)
        requireChild<TextView>(R.id.tvPleaseContactCustomCare, view)
        val tvSuspended = requireChild<TextView>(R.id.tvSuspended, view)
        val tvZeroBalance = requireChild<TextView>(R.id.tvZeroBalance, view)
        return LayoutCardBinding(
            backgroundDimmedView, cardProgress, cardRevealedLayout, circleIndicator, ivCardImage,
            ivRevealDetails, progressBackground, progressText, tvBalance, tvCVV,
            tvCVVLabel, tvLastFourDigits, tvSuspended, tvZeroBalance
        )
    }

    /**
     * Front arrangement: card image, balance and last four digits visible, everything else as
     * cloned.
     */
    private fun cardFrontConstraintSet(): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setVisibility(R.id.ivCardImage, View.VISIBLE)
        constraintSet.setVisibility(R.id.tvBalance, View.VISIBLE)
        constraintSet.setVisibility(R.id.tvLastFourDigits, View.VISIBLE)
        return constraintSet
    }

    /**
     * Suspended arrangement: balance and indicator gone, backdrop and both suspended messages
     * visible.
     */
    private fun cardSuspendedConstraintSet(): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setVisibility(R.id.ivCardImage, View.VISIBLE)
        constraintSet.setVisibility(R.id.tvBalance, View.GONE)
        constraintSet.setVisibility(R.id.tvLastFourDigits, View.VISIBLE)
        constraintSet.setVisibility(R.id.progressBackground, View.VISIBLE)
        constraintSet.setVisibility(R.id.circleIndicator, View.GONE)
        constraintSet.setVisibility(R.id.tvSuspended, View.VISIBLE)
        constraintSet.setVisibility(R.id.tvPleaseContactCustomCare, View.VISIBLE)
        return constraintSet
    }

    /**
     * Puts every view an overlay can change back into its front state, so a rebind never keeps a
     * previous overlay, then fills balance, last four digits and the background image.
     */
    private fun initView(one4allCard: One4AllCard) {
        binding.progressBackground.visibility = View.GONE
        binding.cardProgress.visibility = View.GONE
        binding.progressText.visibility = View.GONE
        binding.ivCardImage.alpha = 1f
        binding.cardRevealedLayout.root.visibility = View.GONE
        binding.ivRevealDetails.visibility = View.VISIBLE
        binding.ivRevealDetails.setImageResource(R.drawable.ic_reveal)
        binding.cardProgress.visibility = View.GONE
        binding.circleIndicator.visibility = View.VISIBLE
        binding.tvBalance.visibility = View.VISIBLE
        binding.tvLastFourDigits.visibility = View.VISIBLE
        binding.tvCVV.visibility = View.VISIBLE
        binding.tvCVVLabel.visibility = View.VISIBLE
        binding.tvSuspended.visibility = View.GONE
        findViewById<View>(R.id.tvPleaseContactCustomCare).visibility = View.GONE
        // Restores the front constraints, undoing a suspended arrangement applied on an earlier
        // bind.
        showFrontConstraintSet.applyTo(this)

        (if (one4allCard.balance == 0f) View.VISIBLE else View.GONE).let { visibility ->
            binding.backgroundDimmedView.visibility = visibility
            // Only a balance of exactly 0f dims the card and shows the zero-balance label; 0.01
            // leaves both hidden.
            binding.tvZeroBalance.visibility = visibility
        }

        // Formatted in the card's own currency code.
        binding.tvBalance.text = one4allCard.balance.formatCurrency(one4allCard.currencyCode)
        binding.tvLastFourDigits.text = context.getString(R.string.card_number_placeholder, one4allCard.lastFour)
        setCardViewBackground(one4allCard)
    }

    /**
     * Copies whatever text the revealed number view shows, which showRevealedCardOverlay fills
     * from the overlay's PAN; the clip label is fixed.
     */
    private fun saveCardNumberToClipboard() {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val cardNumberWithoutSpaces = binding.cardRevealedLayout.tvCardNumberRevealed.text.toString()
        val clip = ClipData.newPlainText("card number", cardNumberWithoutSpaces)
        clipboardManager.setPrimaryClip(clip)
    }

    private fun setCardViewBackground(one4allCard: One4AllCard) {
        // Loads the card's image URL into the card image with a 300 ms cross-fade, centre-cropped
        // and rounded by cornerRadius pixels.
        Glide.with(context)
            .load(one4allCard.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .centerCrop()
            .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius.toInt())))
            .into(binding.ivCardImage)
    }

    /**
     * Uses the suspended arrangement but shows the overlay's own message instead of the fixed
     * disabled text; the backdrop keeps whatever background it already had.
     */
    private fun showErrorOverlay(overlay: CardOverlay.Error) {
        suspendedStateConstraintSet.applyTo(this)
        showSuspendedViews()
        binding.tvSuspended.visibility = View.VISIBLE
        binding.tvSuspended.text = overlay.displayMessage
    }

    // Sets the suspended-state visibility on the nested views directly.
    private fun showSuspendedViews() {
        binding.tvBalance.visibility = View.GONE
        binding.progressBackground.visibility = View.VISIBLE
        binding.circleIndicator.visibility = View.GONE
        binding.tvSuspended.visibility = View.VISIBLE
        findViewById<View>(R.id.tvPleaseContactCustomCare).visibility = View.VISIBLE
    }

    /**
     * Keeps the front arrangement, hides the revealed panel and reveal icon, shows the loading
     * backdrop with spinner and text, and half-fades the card image.
     */
    private fun showLoadingOverlay() {
        binding.cardRevealedLayout.root.visibility = View.GONE
        binding.ivRevealDetails.visibility = View.GONE
        showFrontConstraintSet.applyTo(this)
        binding.progressBackground.setBackgroundResource(R.drawable.bg_card_loading)
        binding.progressBackground.visibility = View.VISIBLE
        binding.cardProgress.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
        binding.ivCardImage.alpha = 0.5f
    }

    /**
     * Swaps the front details for the revealed panel; front views become INVISIBLE rather than
     * GONE, so they keep their space in the layout.
     */
    private fun showRevealedCardOverlay(overlay: CardOverlay.Revealed) {
        binding.cardRevealedLayout.root.visibility = View.VISIBLE
        binding.ivRevealDetails.visibility = View.VISIBLE
        binding.ivRevealDetails.setImageResource(R.drawable.ic_hide)
        binding.circleIndicator.visibility = View.INVISIBLE
        binding.tvBalance.visibility = View.INVISIBLE
        binding.tvLastFourDigits.visibility = View.INVISIBLE
        binding.tvCVV.visibility = View.INVISIBLE
        binding.tvCVVLabel.visibility = View.INVISIBLE

        // The expiry arrives as English text in day, month, time, year order; parse throws
        // ParseException when the cleaned text does not match.
        val simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH)
        val date: Date? = simpleDateFormat.parse(overlay.expiryDate.replace("(?<=:.[0-9] )(.* )(?=)".toRegex(), ""))
        // Reduces the parsed date to a two-digit month, a slash and a two-digit year.
        val cardExpiry = StringBuilder().append(DateFormat.format("MM", date)).append("/").append(DateFormat.format("yy", date)).toString()

        binding.cardRevealedLayout.tvExpiryRevealed.text = context.getString(R.string.card_expiry_placeholder, cardExpiry)
        binding.cardRevealedLayout.tvCardNumberRevealed.text = overlay.cardPan
        binding.cardRevealedLayout.tvCVVRevealed.text = overlay.cardCvv
    }

    /**
     * Sets the suspended backdrop, applies the suspended arrangement, then shows the fixed
     * disabled message.
     */
    private fun showSuspendedOverlay() {
        binding.progressBackground.setBackgroundResource(R.drawable.bg_card_suspended)
        suspendedStateConstraintSet.applyTo(this)
        showSuspendedViews()
        binding.tvSuspended.setText(R.string.card_disabled)
    }

    /**
     * Always resets to the front through initView first, then applies at most one overlay; an
     * overlay matching no branch leaves the plain front.
     */
    fun bindGiftCard(giftCardItem: GiftCardCarouselItem.GiftCard) {
        initView(giftCardItem.one4allCard)

        val viewState = giftCardItem.state
        if (viewState is ViewState.CardFront) {
            when (val overlay = viewState.activeOverlay) {
                is CardOverlay.Error -> showErrorOverlay(overlay)
                is CardOverlay.Loading -> showLoadingOverlay()
                is CardOverlay.Revealed -> showRevealedCardOverlay(overlay)
                is CardOverlay.Suspended -> showSuspendedOverlay()
                else -> {}
            }
        }
    }

    /**
     * Click handling for the reveal icon belongs to the caller; this view only swaps the icon
     * between reveal and hide.
     */
    fun setEyeIconOnClickListener(onClickListener: OnClickListener) {
        binding.ivRevealDetails.setOnClickListener(onClickListener)
    }

    // Fades the card details and shrinks the progress indicator as the card is scaled down in the carousel
    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
        // Scale is clamped to 0.85..1 and alpha falls linearly across the 0.15 span: scaleX 1
        // gives alpha 1, 0.925 gives 0.5, and 0.85 or below gives 0.
        val scale = max(0.85f, min(1f, scaleX))
        val detailsAlpha = 1f - (1f - scale) / minimumScaleAmount
        binding.tvLastFourDigits.alpha = detailsAlpha
        binding.tvZeroBalance.alpha = detailsAlpha
        binding.tvCVV.alpha = detailsAlpha
        binding.tvCVVLabel.alpha = detailsAlpha
        binding.ivRevealDetails.alpha = detailsAlpha
        binding.progressText.alpha = detailsAlpha
        // The spinner follows the clamped scale, so it never shrinks below 0.85 of its own size.
        binding.cardProgress.scaleX = scale
        binding.cardProgress.scaleY = scale
    }

    companion object {
        /**
         * Width of the scale span over which details fade, matching the 0.85 floor in setScaleX.
         */
        const val minimumScaleAmount = 0.15f
    }
}
