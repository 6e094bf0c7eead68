package com.normelor.iptv.utils

import android.content.Context
import com.google.gson.Gson
import com.normelor.iptv.data.model.EpgListing
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Programme listings per stream id, stored on the device. A channel's own fetch stays valid for
 * six hours; listings from a full-guide refresh stay valid for a day after that refresh
 * completed ([markBatchRefreshed]). Expired entries read as missing.
 */
object EpgCache {
    private const val CHANNEL_MAX_AGE_MS = 6 * 60 * 60 * 1000L
    private const val BATCH_MAX_AGE_MS = 24 * 60 * 60 * 1000L
    private const val PREFS = "normelor_epg"
    private const val KEY_BATCH = "batch_refreshed_at"
    private val gson = Gson()

    private class Entry(val savedAt: Long, val batch: Boolean, val listings: List<EpgListing>)

    private fun dir(ctx: Context) = File(ctx.filesDir, "epg_cache")

    private fun file(ctx: Context, streamId: Int) = File(dir(ctx), "$streamId.json")

    private fun valid(ctx: Context, e: Entry): Boolean {
        val now = System.currentTimeMillis()
        return if (e.batch) {
            val at = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_BATCH, 0)
            at >= e.savedAt && now - at < BATCH_MAX_AGE_MS
        } else {
            now - e.savedAt < CHANNEL_MAX_AGE_MS
        }
    }

    /** The valid listings of [streamId], or null when fewer than [minCount] are held. */
    suspend fun get(ctx: Context, streamId: Int, minCount: Int = 1): List<EpgListing>? =
        withContext(Dispatchers.IO) {
            val f = file(ctx, streamId)
            val e = if (f.exists()) runCatching { gson.fromJson(f.readText(), Entry::class.java) }.getOrNull() else null
            e?.listings?.takeIf { valid(ctx, e) && it.size >= minCount }
        }

    suspend fun isValid(ctx: Context, streamId: Int): Boolean = get(ctx, streamId) != null

    /** [batch] marks listings that come from a full-guide refresh. */
    suspend fun put(ctx: Context, streamId: Int, listings: List<EpgListing>, batch: Boolean = false) {
        withContext(Dispatchers.IO) {
            dir(ctx).mkdirs()
            file(ctx, streamId).writeText(gson.toJson(Entry(System.currentTimeMillis(), batch, listings)))
        }
    }

    /** A full-guide refresh finished: its listings count from now. */
    fun markBatchRefreshed(ctx: Context) {
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(KEY_BATCH, System.currentTimeMillis()).apply()
    }

    suspend fun clearAll(ctx: Context) {
        withContext(Dispatchers.IO) { dir(ctx).deleteRecursively() }
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
