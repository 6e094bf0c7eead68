package com.normelor.iptv.ui.sports

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normelor.iptv.BuildConfig
import com.normelor.iptv.data.api.ApiClient
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.utils.EpgCache
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Finds the user's channels for a match or fight between [find]'s two sides: channels whose
 * cached guide lists it that day, channels named after it, and the channels that the TV-listing
 * service (a build setting) names for the sport.
 */
object MatchChannelFinder {
    data class Hit(val stream: LiveStream, val detail: String)

    data class Result(
        val epgHits: List<Hit> = emptyList(),
        val nameHits: List<Hit> = emptyList(),
        val listedPlayable: List<Hit> = emptyList(),
        val listedNames: List<String> = emptyList(),
    ) {
        /** Every playable channel once, in the order the sections show them: the zap list. */
        val allPlayable: List<Hit> get() = (epgHits + nameHits + listedPlayable).distinctBy { it.stream.streamId }
    }

    suspend fun find(
        ctx: Context, sideA: String, sideB: String, dayMs: Long, streams: List<LiveStream>, listingSlug: String,
    ): Result {
        fun mentions(text: String) = text.contains(sideA, ignoreCase = true) &&
            (sideB.isBlank() || text.contains(sideB, ignoreCase = true))
        val from = dayMs / 1000 - 12 * 3600
        val to = dayMs / 1000 + 12 * 3600
        val time = SimpleDateFormat("EEE HH:mm", Locale.UK)
        val epgHits = streams.mapNotNull { s ->
            val p = EpgCache.get(ctx, s.streamId)?.firstOrNull { l ->
                val start = l.startTimestamp?.toLongOrNull() ?: return@firstOrNull false
                start in from..to && mentions(l.decodedTitle)
            } ?: return@mapNotNull null
            Hit(s, "${time.format(Date(p.startTimestamp!!.toLong() * 1000))}  ${p.decodedTitle}")
        }
        val nameHits = streams.filter { mentions(it.name) }.map { Hit(it, "Channel name") }
        val listedNames = listings(listingSlug, dayMs).filter { mentions(it.first) }.flatMap { it.second }.distinct()
        val listedPlayable = streams.mapNotNull { s ->
            val name = listedNames.firstOrNull { s.name.contains(it, ignoreCase = true) } ?: return@mapNotNull null
            Hit(s, "Listed as $name")
        }
        return Result(epgHits, nameHits, listedPlayable, listedNames)
    }

    /** The listing service's events for the day: title to the channels that show it. */
    private suspend fun listings(slug: String, dayMs: Long): List<Pair<String, List<String>>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(dayMs))
                val body = ApiClient.http.newCall(Request.Builder().url("${BuildConfig.LISTINGS_URL}/$slug/$day").build())
                    .execute().use { it.body!!.string() }
                Gson().fromJson(body, JsonObject::class.java).getAsJsonArray("listings").map { e ->
                    val o = e.asJsonObject
                    o.get("title").asString to o.getAsJsonArray("channels").map { it.asString }
                }
            }.getOrDefault(emptyList())
        }
}
