/*
 * Scrolls a vertical list just enough to show a newly focused, partly hidden row in full.
 */
package com.normelor.iptv.ui.tv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class TvLayoutManager(ctx: Context) : LinearLayoutManager(ctx) {
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        val position = getPosition(child)
        val first = findFirstCompletelyVisibleItemPosition()
        val last = findLastCompletelyVisibleItemPosition()
        if (position < first) {
            // A row above the first fully visible one scrolls by its negative top, e.g. top -30
            // gives scrollBy(0, -30).
            val dy = child.top.coerceAtMost(0)
            if (dy < 0) parent.scrollBy(0, dy)
        } else if (position > last) {
            // A row below the last fully visible one scrolls by its overflow, e.g. bottom 1100 in
            // a 1080-high list scrolls 20.
            val excess = (child.bottom - parent.height).coerceAtLeast(0)
            if (excess > 0) parent.scrollBy(0, excess)
        }
        // Returning true stops RecyclerView from doing its own focus scroll.
        return true
    }
}
