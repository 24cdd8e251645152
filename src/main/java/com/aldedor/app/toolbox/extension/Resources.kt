package com.aldedor.app.toolbox.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat

/**
 * This string resource id's text, with [formatArgs] put in when given.
 */
fun Int.getString(context: Context, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) context.getString(this) else context.getString(this, *formatArgs)

/**
 * This drawable resource id's drawable, themed by [context].
 */
fun Int.getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

/**
 * The plural for [quantity], formatted with [formatArgs] and read as HTML.
 */
fun Resources.getQuantityHtmlSpannedString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): Spanned =
    getQuantityString(id, quantity, *formatArgs).htmlFormatted()
