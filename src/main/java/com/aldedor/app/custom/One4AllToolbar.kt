/*
 * A toolbar widget that inflates its layout into itself and exposes title, display mode and
 * progress as properties whose setters update the inflated views at once. The constructor reads
 * the XML attributes once and applies them through those same setters, so XML and code follow the
 * same rules. Property initializers, the binding included, run before the constructor body, so the
 * setters can already reach the views there. The inner Toolbar and the two image views are handed
 * out for callers to set up.
 */
package com.aldedor.app.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.aldedor.R
import com.aldedor.databinding.LayoutToolbarBinding

class One4AllToolbar : FrameLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val a = context.obtainStyledAttributes(attrs, R.styleable.One4AllToolbar, defStyle, 0)
        // With no title attribute, the app name is used; both reads must come before recycle
        // below.
        title =
            a.getString(R.styleable.One4AllToolbar_title) ?: context.getString(R.string.app_name)
        type = a.getInt(
            R.styleable.One4AllToolbar_toolbarType,
            Type.LOGO.type
        )
        a.recycle()
    }

    private val binding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var type: Int = Type.LOGO.type
        set(value) {
            field = value
            // Only the TITLE value shows the text; every other integer, unknown ones included,
            // shows the logo.
            if (value == Type.TITLE.type) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.ivLogo.visibility = View.GONE
            } else {
                binding.tvTitle.visibility = View.GONE
                binding.ivLogo.visibility = View.VISIBLE
            }
        }

    var showProgress: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
            }
        }

    val toolbar: Toolbar
        get() = binding.toolbar

    val ivAddCard: ImageView
        get() = binding.ivAddCard

    val ivAccount: ImageView
        get() = binding.ivAccount

    enum class Type(val type: Int) {
        LOGO(19),
        TITLE(66)
    }
}
