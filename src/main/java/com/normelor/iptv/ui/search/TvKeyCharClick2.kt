package com.normelor.iptv.ui.search

import android.widget.TextView

// Appends the pressed character key to the on-screen keyboard buffer.
internal class TvKeyCharClick2(
    private val sb: StringBuilder,
    private val ch: Char,
    private val tvDisplay: TextView
) : () -> Unit {
    /**
     * Refreshes the display after every append so it shows the whole buffer.
     */
    override fun invoke() {
        sb.append(ch)
        GlobalSearchActivity.updateDisplay(tvDisplay, sb)
    }
}
