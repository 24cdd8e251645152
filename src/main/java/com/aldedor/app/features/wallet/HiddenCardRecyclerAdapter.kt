/*
 * Shows a list of hidden cards, each with its last four digits, a formatted balance and a switch;
 * turning a switch on passes that card's fisId to the listener given to the constructor.
 * ListAdapter compares each submitted list with diffUtil to decide which rows to redraw.
 * onCreateViewHolder inflates the row and builds its binding by looking up each child view, and
 * onBindViewHolder fills a holder from the item at its position.
 */
package com.aldedor.app.features.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.aldedor.R
import com.aldedor.app.toolbox.extension.formatCurrency
import com.aldedor.databinding.ListItemHiddenCardBinding
import com.aldedor.library.data.persistence.entities.MonsoonCardConcise

/**
 * Rows keep their identity across lists by fisId, so a card whose balance changes is updated in
 * place rather than removed and re-added; its contents count as changed whenever equals on the two
 * items returns false.
 */
private val diffUtil = object : DiffUtil.ItemCallback<MonsoonCardConcise>() {
    override fun areItemsTheSame(oldItem: MonsoonCardConcise, newItem: MonsoonCardConcise): Boolean {
        return oldItem.fisId == newItem.fisId
    }

    override fun areContentsTheSame(oldItem: MonsoonCardConcise, newItem: MonsoonCardConcise): Boolean {
        return oldItem == newItem
    }
}

class HiddenCardRecyclerAdapter(val listener: (cardId: String) -> Unit) : ListAdapter<MonsoonCardConcise, HiddenCardRecyclerAdapter.ViewHolder>(diffUtil) {

    inner class ViewHolder(val binding: ListItemHiddenCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MonsoonCardConcise) {
            with(binding) {
                tvCardNumber.text = binding.root.context.getString(R.string.card_number_placeholder, item.lastFourDigits)
                tvBalance.text = formatCurrency(item.balance, item.currency)
                // Recycled holders may still show a checked, disabled switch from an earlier card,
                // so both are reset on each bind before the new listener is attached; any listener
                // left from the earlier card sees only an unchecked change and does nothing.
                switchUnHide.isChecked = false
                switchUnHide.isEnabled = true
                switchUnHide.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        listener(item.fisId)
                        // Disabled after the first check so the card is reported once; it stays
                        // disabled until the row is bound again.
                        binding.switchUnHide.isEnabled = false
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_hidden_card, parent, false)
        // Tracks the id of the view currently being looked up, for the error message
        var missingId = R.id.switchUnHide
        // Views are looked up in the order switch, balance, card number, each only if the previous
        // one was found, so missingId names the first one absent; for example, if tvBalance is
        // missing it holds R.id.tvBalance when the throw is reached.
        val switchUnHide = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.switchUnHide)
        if (switchUnHide != null) {
            missingId = R.id.tvBalance
            val tvBalance = ViewBindings.findChildViewById<TextView>(view, R.id.tvBalance)
            if (tvBalance != null) {
                missingId = R.id.tvCardNumber
                val tvCardNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvCardNumber)
                if (tvCardNumber != null) {
                    return ViewHolder(
                        ListItemHiddenCardBinding(view as ConstraintLayout, switchUnHide, tvBalance, tvCardNumber)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


}
