package com.normelor.iptv.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.data.model.FavType
import com.normelor.iptv.data.model.FavouriteItem

/**
 * Favourite channels, and the movies and episodes with a resume point, newest first. Ids are
 * "live_<streamId>" for channels and the player's favId for the others.
 */
object FavouritesManager {
    private const val PREFS = "normelor_favourites"
    private const val KEY = "items"
    private val gson = Gson()

    fun getAll(ctx: Context): List<FavouriteItem> {
        val json = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<FavouriteItem>>() {}.type)
    }

    private fun putAll(ctx: Context, items: List<FavouriteItem>) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, gson.toJson(items)).apply()

    /** Stores [item] in front, replacing the one with the same id. */
    fun save(ctx: Context, item: FavouriteItem) = putAll(ctx, listOf(item) + getAll(ctx).filter { it.id != item.id })

    fun remove(ctx: Context, id: String) = putAll(ctx, getAll(ctx).filter { it.id != id })

    fun getLiveChannels(ctx: Context): List<FavouriteItem> = getAll(ctx).filter { it.type == FavType.LIVE }

    fun addLiveChannel(ctx: Context, name: String, streamId: Int, url: String, icon: String?) =
        save(ctx, FavouriteItem("live_$streamId", FavType.LIVE, name, icon ?: "", streamId, url))

    fun removeLive(ctx: Context, streamId: Int) = remove(ctx, "live_$streamId")
}
