/*
 * Removes the last character from the keyboard buffer and refreshes the display; an empty buffer
 * is left untouched.
 */
package com.normelor.iptv.ui.search

import android.widget.TextView

internal class TvKeyBackspaceClick(
    private val sb: StringBuilder,
    private val tvDisplay: TextView
) : () -> Unit {
    override fun invoke() {
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
            GlobalSearchActivity.updateDisplay(tvDisplay, sb)
        }
    }
}
