/*
 * A row view that inflates the FAQ item layout into itself and fills it from an FAQItem. The
 * binding is built once during construction. The layout is inflated with this view as parent but
 * not attached, then added explicitly, and each required child is looked up by id. A missing child
 * throws with its resource name. configure then sets the texts, shows or hides the answer and
 * bottom divider, and turns the chevron to match the expanded state.
 */
package com.aldedor.app.features.help.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.aldedor.R
import com.aldedor.databinding.LayoutFaqItemBinding
import com.aldedor.library.data.networking.faq.FAQItem

class FAQItemView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The also block gives this view full width and content height, because it is created in code
     * without params from a parent.
     */
    private val binding = with(LayoutInflater.from(context)) {
        val f = inflate(R.layout.layout_faq_item, this@FAQItemView, false)
        addView(f)
        // Fails on the first required child view the layout does not contain
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(f.resources.getResourceName(id)))
        val bottomDivider = ViewBindings.findChildViewById<View>(f, R.id.bottomDivider) ?: missing(R.id.bottomDivider)
        val ivChevron = ViewBindings.findChildViewById<View>(f, R.id.ivChevron) as ImageView? ?: missing(R.id.ivChevron)
        // topDivider is only checked for presence and is not passed to the binding.
        ViewBindings.findChildViewById<View>(f, R.id.topDivider) ?: missing(R.id.topDivider)
        val tvAnswer = ViewBindings.findChildViewById<View>(f, R.id.tvAnswer) as TextView? ?: missing(R.id.tvAnswer)
        val tvQuestion = ViewBindings.findChildViewById<View>(f, R.id.tvQuestion) as TextView? ?: missing(R.id.tvQuestion)
        f as ConstraintLayout
        LayoutFaqItemBinding(f, bottomDivider, ivChevron, tvAnswer, tvQuestion)
    }.also {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun configure(item: FAQItem) {
        binding.tvQuestion.text = item.question
        binding.tvAnswer.text = item.answer
        // GONE rather than INVISIBLE, so a collapsed row shrinks to the question's height.
        binding.tvAnswer.visibility = if (item.expanded) View.VISIBLE else View.GONE
        binding.bottomDivider.visibility = if (!item.expanded) View.GONE else View.VISIBLE
        // A 180-degree turn about the X axis flips the chevron vertically. Because the animation
        // starts from the current rotation, rebinding with an unchanged state produces no visible
        // motion.
        binding.ivChevron.animate()
            .rotationX(if (item.expanded) 180f else 0f)
            .start()
    }
}
