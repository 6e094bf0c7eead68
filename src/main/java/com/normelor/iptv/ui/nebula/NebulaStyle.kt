package com.normelor.iptv.ui.nebula

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.normelor.iptv.utils.ThemeManager

/**
 * The shared "nebula" visual language: vertical zebra rows, gradient pills, accent-ringed focus,
 * gradient selected chips. Accent-based colors come from the current palette via [ThemeManager].
 */
object NebulaStyle {
    /** Chip/pill background: tonal → gradient when [selected]; accent-ringed when [focused]. */
    fun chipBg(density: Float, selected: Boolean, focused: Boolean): Drawable {
        // The palette is read on every call, so drawables built earlier keep their old colors
        // after a theme change.
        val p = ThemeManager.palette()
        return GradientDrawable().apply {
            cornerRadius = 20f * density
            if (selected) {
                orientation = GradientDrawable.Orientation.TL_BR
                colors = intArrayOf(p.accent, p.accent2)
            } else {
                setColor(if (focused) p.focus else p.bgMid)
            }
            // Selected chips get a white ring and unselected ones an accent ring. The 2dp width is
            // truncated to whole pixels, so density 2.75 gives 5px.
            if (focused) setStroke((2 * density).toInt(), if (selected) 0xFFFFFFFF.toInt() else p.accent)
        }
    }

    fun chip(tv: TextView, selected: Boolean) {
        // Focus is read only when this runs, so call it again whenever focus changes or the ring
        // will be out of date.
        tv.background = chipBg(tv.resources.displayMetrics.density, selected, tv.hasFocus())
        tv.setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0xFFB8B5D6.toInt())
    }

    /** Horizontal accent→accent2 gradient pill with [radiusDp] corners (10dp by default). */
    fun gradientPill(density: Float, radiusDp: Float = 10f): Drawable {
        val p = ThemeManager.palette()
        return GradientDrawable().apply {
            cornerRadius = radiusDp * density
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(p.accent, p.accent2)
        }
    }

    /** Vertical zebra row background: alternating fixed colors for even and odd rows. */
    fun rowBg(position: Int): Int =
        if (position % 2 == 0) 0xFF171531.toInt() else 0xFF11102A.toInt()

    /** Clip the card and set its margins ([hMarginDp] horizontal / 3dp vertical). */
    fun prepCard(v: View, hMarginDp: Int = 2) {
        // Margins apply only when the layout params are MarginLayoutParams. Other params are left
        // as they are, but the card is still clipped.
        val d = v.resources.displayMetrics.density
        (v.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.setMargins((hMarginDp * d).toInt(), (3 * d).toInt(), (hMarginDp * d).toInt(), (3 * d).toInt())
        v.clipToOutline = true
    }
}
