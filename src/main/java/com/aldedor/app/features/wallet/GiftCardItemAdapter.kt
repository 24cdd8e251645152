/*
 * Feeds a RecyclerView with gift card carousel items through a ListAdapter that uses two view
 * types. Each GiftCard gets a CardView, and the HiddenCardView entry gets an inflated settings
 * layout. getItemViewType picks the type, onCreateViewHolder builds the matching view, and
 * onBindViewHolder fills in only gift cards shown on their front. Taps on a card's eye icon go to
 * the listener passed to the constructor. The diffUtil callback at the end decides which rows are
 * kept, moved or rebound when a new list is submitted.
 */
package com.aldedor.app.features.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.app.custom.CardView
import com.aldedor.app.custom.GiftCardCarouselItem
import com.aldedor.app.custom.ViewState
import com.aldedor.databinding.ListItemHiddenCardSettingsBinding

class GiftCardItemAdapter(private val listener: GiftCardItemListeners) :
    ListAdapter<GiftCardCarouselItem, GiftCardItemAdapter.GiftCardViewHolder>(diffUtil) {

    private companion object {
        const val VIEW_TYPE_CARD_VIEW = 0
        const val VIEW_TYPE_HIDDEN_CARDS = 1
    }

    var currentPosition = 0

    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is GiftCardCarouselItem.GiftCard -> VIEW_TYPE_CARD_VIEW
            GiftCardCarouselItem.HiddenCardView -> VIEW_TYPE_HIDDEN_CARDS
        }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): GiftCardViewHolder {
        val view: View = when (viewType) {
            // The card view is built in code; every other view type falls through to the inflated
            // hidden-cards layout.
            VIEW_TYPE_CARD_VIEW -> CardView(container.context)
            else -> {
                val layoutInflator = LayoutInflater.from(container.context)
                ListItemHiddenCardSettingsBinding.inflate(
                    layoutInflator,
                    container,
                    false
                ).root
            }
        }
        return GiftCardViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: GiftCardViewHolder, position: Int) {
        when (val giftCardItem = getItem(position)) {
            is GiftCardCarouselItem.GiftCard -> {
                // Only the CardFront state is bound here; in any other state the holder's view is
                // left as it is.
                when (giftCardItem.state) {
                    is ViewState.CardFront -> viewHolder.bind(giftCardItem)
                    else -> Unit
                }
            }
            GiftCardCarouselItem.HiddenCardView -> {
                return // do nothing.
            }
        }
    }

    inner class GiftCardViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        /**
         * The cast holds only for holders created for VIEW_TYPE_CARD_VIEW, and onBindViewHolder
         * calls bind for gift cards alone.
         */
        fun bind(giftCardItem: GiftCardCarouselItem.GiftCard) = with(containerView as CardView) {
            bindGiftCard(giftCardItem)
            setEyeIconOnClickListener { listener.onEyeIconTapped(giftCardItem) }
            tag = giftCardItem.one4allCard.dcId
        }
    }
}

private val diffUtil =
    object : DiffUtil.ItemCallback<GiftCardCarouselItem>() {

        // Gift cards count as the same row when their fisId values are equal, and the safe cast
        // keeps a HiddenCardView on the new side from throwing. The hidden-cards entry matches
        // only another HiddenCardView.
        override fun areItemsTheSame(
            oldItem: GiftCardCarouselItem,
            newItem: GiftCardCarouselItem
        ): Boolean {
            return when (oldItem) {
                is GiftCardCarouselItem.GiftCard -> {
                    val newGiftCard = (newItem as? GiftCardCarouselItem.GiftCard)
                    (newGiftCard?.one4allCard?.fisId == oldItem.one4allCard.fisId)
                }
                GiftCardCarouselItem.HiddenCardView -> newItem is GiftCardCarouselItem.HiddenCardView
            }
        }

        override fun areContentsTheSame(
            oldItem: GiftCardCarouselItem,
            newItem: GiftCardCarouselItem
        ): Boolean = oldItem == newItem
    }
