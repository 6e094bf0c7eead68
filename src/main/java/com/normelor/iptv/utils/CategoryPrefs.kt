package com.normelor.iptv.utils

import android.content.Context

/** The server categories the user hid from the lists. */
object CategoryPrefs {
    private const val PREFS = "normelor_categories"
    private const val KEY_HIDDEN = "hidden"

    fun getHiddenServerCatIds(ctx: Context): Set<String> =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_HIDDEN, null).orEmpty().toSet()

    fun setHidden(ctx: Context, categoryId: String, hidden: Boolean) {
        val set = getHiddenServerCatIds(ctx).let { if (hidden) it + categoryId else it - categoryId }
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_HIDDEN, set).apply()
    }
}
