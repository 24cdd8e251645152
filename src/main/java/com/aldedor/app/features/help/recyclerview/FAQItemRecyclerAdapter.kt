/*
 * Shows FAQ items as expandable rows in a RecyclerView. Rows are FAQItemViews created in code, and
 * submitted lists are diffed with the file-level diffUtil. A tap first reports the row's position
 * to onItemClick. It then flips that item's expanded flag in place and rebinds the row, so
 * FAQItemView shows or hides the answer.
 */
package com.aldedor.app.features.help.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.library.data.networking.faq.FAQItem

class FAQItemRecyclerAdapter(
    private val onItemClick: (Int) -> Unit
) : ListAdapter<FAQItem, FAQItemRecyclerAdapter.ViewHolder>(diffUtil) {
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        val binding = FAQItemView(container.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener {
            // Reports the current adapter position, before the expansion state flips.
            val currentPosition = viewHolder.adapterPosition
            // NO_POSITION appears while the holder is being removed or the list is mid-update, and
            // getItem(-1) would throw.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick(currentPosition)
            with(it as FAQItemView) {
                val currentItem = getItem(currentPosition)
                // The item is mutated in place rather than replaced via submitList, so the differ
                // never sees the change. notifyItemChanged is what triggers the rebind.
                currentItem.expanded = !currentItem.expanded
                notifyItemChanged(currentPosition)
            }
        }
    }

    inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(item: FAQItem) = (containerView as FAQItemView).configure(item)
    }
}

/**
 * Both checks use equals, so an item counts as the same only when its contents are also equal.
 */
private val diffUtil = object : DiffUtil.ItemCallback<FAQItem>() {
    override fun areItemsTheSame(oldItem: FAQItem, newItem: FAQItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FAQItem, newItem: FAQItem): Boolean {
        return oldItem == newItem
    }

}
