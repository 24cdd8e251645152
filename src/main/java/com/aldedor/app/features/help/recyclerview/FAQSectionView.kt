/*
 * A row view that inflates the FAQ section layout into itself and shows one section as a
 * CardButton. Construction inflates the layout without attaching it, then adds it as the single
 * child. It looks up the required button by id, throwing with its resource name if the button is
 * absent, and wraps it in the binding. The view then takes full width and wrapped height.
 * configure copies the section title and the given drawable onto the button.
 */
package com.aldedor.app.features.help.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBindings
import com.aldedor.R
import com.aldedor.databinding.LayoutFaqSectionBinding
import com.aldedor.app.custom.CardButton
import com.aldedor.library.data.networking.faq.FAQSection

class FAQSectionView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding = with(LayoutInflater.from(context)) {
        val f = inflate(R.layout.layout_faq_section, this@FAQSectionView, false)
        addView(f)
        val button = ViewBindings.findChildViewById<View>(f, R.id.button) as CardButton?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(f.resources.getResourceName(R.id.button))
            )
        f as ConstraintLayout
        LayoutFaqSectionBinding(f, button)
    }.also {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * drawable is a resource id supplied by the caller, not derived from the section.
     */
    fun configure(item: FAQSection, drawable: Int) {
        binding.button.title = item.title
        binding.button.imageRes = drawable
    }
}
