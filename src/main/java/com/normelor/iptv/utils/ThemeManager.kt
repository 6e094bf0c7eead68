package com.normelor.iptv.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.StyleRes
import com.normelor.iptv.R

/** The app's two looks, Nebula (the default) and Classic, and the colours each one uses. */
object ThemeManager {
    enum class AppTheme { NEBULA, CLASSIC }

    data class Palette(val bgPrimary: Int, val bgMid: Int, val accent: Int, val accent2: Int, val focus: Int)

    private val NEBULA = Palette(0xFF0D0B1E.toInt(), 0xFF171531.toInt(), 0xFF22D3EE.toInt(), 0xFFA855F7.toInt(), 0xFF2C2764.toInt())
    private val CLASSIC = Palette(0xFF061433.toInt(), 0xFF0F2A5C.toInt(), 0xFFFFC400.toInt(), 0xFFFF8A00.toInt(), 0xFF1F4A9C.toInt())
    private const val PREFS = "normelor_theme"
    private const val KEY = "theme"

    var current: AppTheme = AppTheme.NEBULA
        private set

    /** Reads the stored theme; screens call it before they inflate. */
    fun load(ctx: Context) {
        val name = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
        current = AppTheme.values().firstOrNull { it.name == name } ?: AppTheme.NEBULA
    }

    fun set(ctx: Context, theme: AppTheme) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, theme.name).apply()
        current = theme
    }

    fun palette(): Palette = if (current == AppTheme.NEBULA) NEBULA else CLASSIC

    @StyleRes
    fun dialogStyle(): Int =
        if (current == AppTheme.NEBULA) R.style.Theme_NormeLor_Dialog_Nebula else R.style.Theme_NormeLor_Dialog_Classic

    /** A row's [bgColor] shade; focused, it takes [focusedBg] and an accent ring. */
    fun focusRowDrawable(density: Float, bgColor: Int, focused: Boolean, focusedBg: Int = bgColor): Drawable =
        GradientDrawable().apply {
            cornerRadius = 8f * density
            setColor(if (focused) focusedBg else bgColor)
            if (focused) setStroke((2 * density).toInt(), palette().accent)
        }
}
