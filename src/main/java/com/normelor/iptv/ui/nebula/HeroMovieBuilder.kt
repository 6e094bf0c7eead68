package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.VodStream
import com.normelor.iptv.data.model.XtreamCredentials

/**
 * Builds one [NebulaHomeActivity.HeroMovie] for a VOD stream: fetches the
 * detailed VOD info (plot, rating, cover, year, genre) and falls back to
 * the bare [VodStream] fields for anything missing. When the VOD info call
 * fails, the `HeroMovie` is built from the stream object alone.
 */
class HeroMovieBuilder(
    private val activity: NebulaHomeActivity,
    private val creds: XtreamCredentials,
    private val stream: VodStream
) {
    suspend fun build(): NebulaHomeActivity.HeroMovie {
        val info = activity.xtream
            .getVodInfo(creds.serverUrl, creds.username, creds.password, stream.streamId)
            .getOrNull()?.info
        // Only a leading four-digit year is kept. "2019-05-01" gives "2019", while "TBA" or a
        // missing date gives null, which listOfNotNull then leaves out of meta.
        val year = info?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all { c -> c.isDigit() } }
        // The detail rating takes precedence over the stream's. Blank, "0" and "0.0" become "", so
        // unrated titles show no star and carry an empty rating.
        val rating = (info?.rating ?: stream.rating)?.takeIf { it.isNotBlank() && it != "0" && it != "0.0" } ?: ""
        return NebulaHomeActivity.HeroMovie(
            streamId = stream.streamId,
            name = info?.name?.takeIf { it.isNotBlank() } ?: stream.name,
            posterUrl = info?.coverBig?.takeIf { it.isNotBlank() } ?: info?.movieImage?.takeIf { it.isNotBlank() } ?: stream.streamIcon,
            meta = listOfNotNull(
                year,
                info?.genre?.split(",", "/")?.firstOrNull()?.trim()?.takeIf { it.isNotBlank() },
                rating.takeIf { it.isNotBlank() }?.let { "★ $it" }
            ).joinToString("  ·  "),
            plot = (info?.plot ?: info?.description ?: "").trim(),
            ext = stream.containerExtension ?: "mp4",
            rating = rating
        )
    }
}
