package com.normelor.iptv.utils

import android.content.Context

/** The parental PIN (0000 until changed) and the categories it locks. */
object PinManager {
    private const val PREFS = "normelor_pin"
    private const val KEY_PIN = "pin"
    private const val KEY_LOCKED = "locked"

    fun getPin(ctx: Context): String = prefs(ctx).getString(KEY_PIN, "0000")!!

    fun setPin(ctx: Context, pin: String) = prefs(ctx).edit().putString(KEY_PIN, pin).apply()

    fun isCategoryLocked(ctx: Context, categoryId: String): Boolean = categoryId in lockedIds(ctx)

    fun setCategoryLocked(ctx: Context, categoryId: String, locked: Boolean) {
        val set = lockedIds(ctx).let { if (locked) it + categoryId else it - categoryId }
        prefs(ctx).edit().putStringSet(KEY_LOCKED, set).apply()
    }

    private fun lockedIds(ctx: Context): Set<String> = prefs(ctx).getStringSet(KEY_LOCKED, null).orEmpty().toSet()

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
