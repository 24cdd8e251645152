/*
 * A card-styled row that inflates view_card_button into itself, binds its title and subtitle
 * TextViews, and fills the title's start drawable and text from the CardButton XML attributes.
 * Later, the imageRes, title and subTitle setters push new values straight into those TextViews
 * and keep a copy in their backing fields. The binding is assigned inside the constructor, and
 * every setter dereferences it.
 */
package com.aldedor.app.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBindings
import com.aldedor.R
import com.aldedor.databinding.ViewCardButtonBinding

class CardButton : CardView {
    
    var imageRes: Int? = null
        set(value) {
            // A null imageRes leaves the current start drawable in place, so a drawable cannot be
            // cleared through this property.
            value?.let { binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, it), null, null, null) }
            field = value
        }

    var title: String? = null
        set(value) { binding.tvTitle.text = value; field = value }

    var subTitle: String? = null
        set(value) {
            // A null or empty subtitle hides the view entirely (GONE), so it takes up no space;
            // for example, "" hides it but " " shows it.
            binding.tvSubTitle.isGone = !(value != null && value.isNotEmpty())
            binding.tvSubTitle.text = value
            field = value
        }

    private val binding: ViewCardButtonBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating without attaching and then calling addView makes the layout's root this card's
        // single child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_card_button, this, false)
        addView(view)
        // Bind the child views by hand, failing like generated view bindings when one is missing
        val tvSubTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvSubTitle)))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvTitle)))
        binding = ViewCardButtonBinding(tvSubTitle, tvTitle)
        
        // Index 0 is the start drawable, index 1 the title text
        context.obtainStyledAttributes(attrs, R.styleable.CardButton).apply {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(getDrawable(0), null, null, null)
            // Writing straight to the TextView skips the title setter, so the title and imageRes
            // properties stay null even when the XML sets them.
            binding.tvTitle.text = getString(1)
            recycle()
        }
    }

}
