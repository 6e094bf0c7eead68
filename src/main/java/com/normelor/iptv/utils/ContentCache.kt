package com.normelor.iptv.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.SeriesStream
import com.normelor.iptv.data.model.VodStream
import com.normelor.iptv.data.repository.XtreamRepository
import java.io.File
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The channel, movie and series lists of each server, stored on the device and keyed by server
 * URL. A list older than a day counts as missing.
 */
object ContentCache {
    private const val MAX_AGE_MS = 24 * 60 * 60 * 1000L
    private const val LIVE = "live"
    private const val MOVIES = "movies"
    private const val SERIES = "series"
    private val gson = Gson()
    private val repository = XtreamRepository()

    private fun dir(ctx: Context) = File(ctx.filesDir, "content_cache")

    private fun file(ctx: Context, serverUrl: String, kind: String) =
        File(dir(ctx), URLEncoder.encode(serverUrl.trimEnd('/'), "UTF-8") + "_$kind.json")

    private suspend fun <T> read(ctx: Context, serverUrl: String, kind: String, type: Type): List<T>? =
        withContext(Dispatchers.IO) {
            val f = file(ctx, serverUrl, kind)
            if (!f.exists() || System.currentTimeMillis() - f.lastModified() > MAX_AGE_MS) null
            else runCatching { gson.fromJson<List<T>>(f.readText(), type) }.getOrNull()
        }

    private suspend fun write(ctx: Context, serverUrl: String, kind: String, list: List<*>) =
        withContext(Dispatchers.IO) {
            dir(ctx).mkdirs()
            file(ctx, serverUrl, kind).writeText(gson.toJson(list))
        }

    suspend fun getLiveStreams(ctx: Context, serverUrl: String): List<LiveStream>? =
        read(ctx, serverUrl, LIVE, object : TypeToken<List<LiveStream>>() {}.type)

    suspend fun saveLiveStreams(ctx: Context, serverUrl: String, streams: List<LiveStream>) =
        write(ctx, serverUrl, LIVE, streams)

    suspend fun downloadAndSaveLiveStreams(ctx: Context, serverUrl: String, username: String, password: String) {
        repository.getLiveStreams(serverUrl, username, password).getOrNull()?.let { saveLiveStreams(ctx, serverUrl, it) }
    }

    suspend fun getMovies(ctx: Context, serverUrl: String): List<VodStream>? =
        read(ctx, serverUrl, MOVIES, object : TypeToken<List<VodStream>>() {}.type)

    suspend fun isMoviesValid(ctx: Context, serverUrl: String): Boolean = getMovies(ctx, serverUrl) != null

    suspend fun downloadAndSaveMovies(ctx: Context, serverUrl: String, username: String, password: String) {
        repository.getVodStreams(serverUrl, username, password).getOrNull()?.let { write(ctx, serverUrl, MOVIES, it) }
    }

    private suspend fun getSeries(ctx: Context, serverUrl: String): List<SeriesStream>? =
        read(ctx, serverUrl, SERIES, object : TypeToken<List<SeriesStream>>() {}.type)

    suspend fun isSeriesValid(ctx: Context, serverUrl: String): Boolean = getSeries(ctx, serverUrl) != null

    suspend fun downloadAndSaveSeries(ctx: Context, serverUrl: String, username: String, password: String) {
        repository.getSeries(serverUrl, username, password).getOrNull()?.let { write(ctx, serverUrl, SERIES, it) }
    }

    /** Cached movies whose name holds [query], best first: exact, then prefix, then anywhere. */
    suspend fun searchMovies(ctx: Context, serverUrl: String, query: String): List<VodStream> =
        rank(getMovies(ctx, serverUrl).orEmpty(), query) { it.name }

    suspend fun searchSeries(ctx: Context, serverUrl: String, query: String): List<SeriesStream> =
        rank(getSeries(ctx, serverUrl).orEmpty(), query) { it.name }

    private fun <T> rank(items: List<T>, query: String, name: (T) -> String): List<T> {
        val q = query.trim()
        if (q.isEmpty()) return emptyList()
        return items.filter { name(it).contains(q, ignoreCase = true) }.sortedBy {
            val n = name(it).trim()
            when {
                n.equals(q, ignoreCase = true) -> 0
                n.startsWith(q, ignoreCase = true) -> 1
                else -> 2
            }
        }
    }

    suspend fun clearAll(ctx: Context) {
        withContext(Dispatchers.IO) { dir(ctx).deleteRecursively() }
    }
}
