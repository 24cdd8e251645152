package com.aldedor.app.features.signup

import java.lang.IllegalArgumentException
import java.lang.IndexOutOfBoundsException

/**
 * Injects a list of URLs into a template String corresponding to empty href hypertext links
 */
internal object TextWithEmptyHyperlinks {

    private const val SPLIT_TEXT = "href="
    private const val APOSTROPHE = "\""

    /**
     * Given a message and a list of URLs, the message is split into the Strings that should go
     * before and after each URL. Then they are concatenated with the URLs in order.
     */
    fun injectUrls(templateText: String, urls: List<String>): String = try {
        // Each "href=" splits the text, so n occurrences give n + 1 pieces: "a href=b href=c"
        // becomes ["a ", "b ", "c"].
        val beforeAndAfterUrls = templateText.split(SPLIT_TEXT)

        val sb = StringBuilder().apply {
            // The first piece always exists, so an empty URL list returns just that text.
            append(beforeAndAfterUrls[0])
            var i = 1
            for (url in urls) {
                append(SPLIT_TEXT)
                append(APOSTROPHE)
                append(url)
                append(APOSTROPHE)
                // More URLs than "href=" occurrences makes this index run past the end, which is
                // reported below.
                append(beforeAndAfterUrls[i++])
            }
        }

        sb.toString()
    } catch (e: IndexOutOfBoundsException) {
        throw IllegalArgumentException("Template text cannot accommodate list of URLs", e)
    }

}
