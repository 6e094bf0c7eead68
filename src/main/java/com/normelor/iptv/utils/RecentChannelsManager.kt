package com.normelor.iptv.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.data.model.FavType
import com.normelor.iptv.data.model.FavouriteItem

/** The live channels watched last, newest first, at most [MAX] of them. */
object RecentChannelsManager {
    private const val PREFS = "normelor_recents"
    private const val KEY = "items"
    private const val MAX = 20
    private val gson = Gson()

    fun getAll(ctx: Context): List<FavouriteItem> {
        val json = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<FavouriteItem>>() {}.type)
    }

    private fun putAll(ctx: Context, items: List<FavouriteItem>) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, gson.toJson(items.take(MAX))).apply()

    /** Puts the channel in front; watching it again moves it there instead of adding it twice. */
    fun record(ctx: Context, name: String, streamId: Int, url: String, icon: String?) =
        putAll(ctx, listOf(FavouriteItem("live_$streamId", FavType.LIVE, name, icon ?: "", streamId, url)) +
            getAll(ctx).filter { it.streamId != streamId })

    fun remove(ctx: Context, streamId: Int) = putAll(ctx, getAll(ctx).filter { it.streamId != streamId })
}
