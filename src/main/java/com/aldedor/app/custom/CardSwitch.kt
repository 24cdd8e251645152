/*
 * A card-styled row that pairs a title with a material switch. The constructor inflates
 * view_card_switch, binds both child views, and applies the drawable and title given in the
 * CardSwitch XML attributes. Callers then reach the switch through the switch property and can
 * replace the title text through title.
 */
package com.aldedor.app.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.aldedor.R
import com.aldedor.databinding.ViewCardSwitchBinding

class CardSwitch : CardView {
    
    var title: String? = null
        set(value) { binding.tvTitle.text = value; field = value }

    /**
     * Each read returns the bound child view rather than a copy, so listeners and checked state
     * set here act on the displayed switch.
     */
    val switch: SwitchMaterial get() = binding.switchButton

    private val binding: ViewCardSwitchBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_card_switch, this, false)
        // The layout is inflated unattached and then added, so its root becomes this card's only
        // child.
        addView(view)
        // Bind the child views by hand, failing like generated view bindings when one is missing
        val switchButton = ViewBindings.findChildViewById<SwitchMaterial>(view, R.id.switchButton)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.switchButton)))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTitle)))
        binding = ViewCardSwitchBinding(switchButton, tvTitle)
        
        // Index 0 is the start drawable, index 1 the title text
        context.obtainStyledAttributes(attrs, R.styleable.CardSwitch).apply {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(0), null, null, null)
            // Writing straight to the TextView bypasses the title setter, so the title property
            // stays null until a caller assigns it.
            binding.tvTitle.text = getString(1)
            recycle()
        }
    }

}
