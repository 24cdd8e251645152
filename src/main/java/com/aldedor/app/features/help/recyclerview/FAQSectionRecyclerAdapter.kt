/*
 * Lists FAQ sections as card buttons and diffs submitted lists by equality through the file-level
 * diffUtil. Each row is a FAQSectionView built in code. Binding passes the section along with an
 * icon chosen by position. A tap hands the bound section to clickListener.
 */
package com.aldedor.app.features.help.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldedor.R
import com.aldedor.library.data.networking.faq.FAQSection

class FAQSectionRecyclerAdapter(private val clickListener: (FAQSection) -> Unit) :
    ListAdapter<FAQSection, FAQSectionRecyclerAdapter.ViewHolder>(diffUtil) {
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ViewHolder {
        val binding = FAQSectionView(container.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item, position)
        // The listener captures the item from this bind, so a row that moves without being rebound
        // still reports the section it last showed.
        viewHolder.itemView.setOnClickListener { (it as FAQSectionView); clickListener(item) }
    }

    inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        fun bind(item: FAQSection, position: Int) {
            (containerView as FAQSectionView).configure(
                item,
                if (position % 2 == 0) R.drawable.ic_faq_spend else R.drawable.ic_faq_check_balance
            )
        }
    }
}

private val diffUtil = object : DiffUtil.ItemCallback<FAQSection>() {
    override fun areItemsTheSame(oldItem: FAQSection, newItem: FAQSection): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FAQSection, newItem: FAQSection): Boolean {
        return oldItem == newItem
    }

}
