/*
 * Moves vertical DPAD focus to the next or previous adapter position rather than to the nearest
 * view on screen. The RecyclerView is kept between attach and detach. When the target row is not
 * laid out, the manager scrolls to it and posts a focus request that runs after layout.
 */
package com.normelor.iptv.ui.nebula

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** LinearLayoutManager that moves DPAD down/up focus one item at a time. */
internal class DpadLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Null while detached, and then off-screen moves keep the current focus.
     */
    private var recycler: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recycler = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        this.recycler = null
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Left, right and other directions return null, which falls back to the default focus
        // search.
        if (direction != View.FOCUS_DOWN && direction != View.FOCUS_UP) return null

        val focusedChild = findContainingItemView(focused) ?: return null
        val position = getPosition(focusedChild)
        val targetPosition = when (direction) {
            View.FOCUS_DOWN -> position + 1
            View.FOCUS_UP -> position - 1
            else -> return null
        }

        // Moving up from position 0 returns null, so the default search may leave the list.
        if (targetPosition < 0) return null
        // Moving down from the last item returns the focused view, so focus stays where it is.
        if (targetPosition >= itemCount) return focused

        val target = findViewByPosition(targetPosition)
        if (target != null && target.isFocusable) return target

        // Target row is not laid out yet: scroll to it, then focus it after the next layout pass.
        val rv = recycler ?: return focused
        scrollToPosition(targetPosition)
        rv.post {
            val step = if (direction == View.FOCUS_DOWN) 1 else -1
            var idx = targetPosition
            while (idx in 0 until itemCount) {
                val v = findViewByPosition(idx)
                if (v != null && v.isFocusable) {
                    v.requestFocus()
                    return@post
                }
                // The search stops at an unbound position. A laid-out row that is not focusable is
                // skipped in the same direction, for example from 5 to 6.
                if (v == null) break
                idx += step
            }
        }
        return focused
    }
}
