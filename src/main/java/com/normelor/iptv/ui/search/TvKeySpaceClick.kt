/*
 * Appends a space to the keyboard buffer, then refreshes the display from it.
 */
package com.normelor.iptv.ui.search

import android.widget.TextView

internal class TvKeySpaceClick(
    private val sb: StringBuilder,
    private val tvDisplay: TextView
) : () -> Unit {
    override fun invoke() {
        sb.append(' ')
        GlobalSearchActivity.updateDisplay(tvDisplay, sb)
    }
}
