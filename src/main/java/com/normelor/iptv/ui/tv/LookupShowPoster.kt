/*
 * Finds a poster, a header line and a plot for a show title, first through a TMDB search when an
 * API key is stored, then from the provider's cached series and movie lists. classifyShowKind sets
 * the TMDB type hint and which provider list is tried first. Every candidate must pass
 * isGoodTitleMatch, and the first passing one wins. The result is null when no source matches.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.tmdb.TmdbRepository
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.PrefsManager

internal suspend fun TvModeActivity.lookupShowPoster(
    rawTitle: String,
    description: String?,
    durationMinutes: Long,
    serverUrl: String,
    username: String,
    password: String,
): TvModeActivity.ShowPosterMatch? {
    val clean = rawTitle.trim()
    // A blank title returns null before any TMDB, cache or network lookup.
    if (clean.isBlank()) return null

    val kind = classifyShowKind(rawTitle, description, durationMinutes)

    // 1) Try TMDB if a key is configured.
    val tmdbKey = PrefsManager.getTmdbApiKey(this)
    if (tmdbKey != null) {
        // UNKNOWN sends no type hint to the search.
        val typeHint = when (kind) {
            TvModeActivity.ShowKind.MOVIE -> "movie"
            TvModeActivity.ShowKind.SERIES -> "tv"
            TvModeActivity.ShowKind.UNKNOWN -> null
        }
        // If no TMDB result passes the title check, the lookup falls through to provider data even
        // though a key exists.
        val tmdb = TmdbRepository.search(tmdbKey, clean, typeHint).firstOrNull { isGoodTitleMatch(clean, it.title) }
        if (tmdb != null) {
            // A missing year or vote is dropped without a stray separator, so a vote of 7.84 gives
            // "★ 7.8" after the year.
            val header = listOfNotNull(
                tmdb.year,
                tmdb.voteAverage?.let { "★ %.1f".format(it) },
            ).joinToString("  •  ")
            return TvModeActivity.ShowPosterMatch(poster = tmdb.posterUrl, header = header, plot = tmdb.overview)
        }
    }

    // 2) Fall back to Xtream provider data, trying the table that fits the kind first
    //    and the other one after it.
    return when (kind) {
        TvModeActivity.ShowKind.MOVIE -> tryMovie(serverUrl, clean, username, password) ?: trySeries(serverUrl, clean)
        TvModeActivity.ShowKind.SERIES -> trySeries(serverUrl, clean) ?: tryMovie(serverUrl, clean, username, password)
        // Unknown kinds try series before movies.
        TvModeActivity.ShowKind.UNKNOWN -> trySeries(serverUrl, clean) ?: tryMovie(serverUrl, clean, username, password)
    }
}

private fun buildHeader(genre: String?, releaseDate: String?, rating: String?): String {
    val g = genre?.takeIf { it.isNotBlank() }
    val d = releaseDate?.takeIf { it.isNotBlank() }
    // A rating of "0" counts as absent, so ("Drama", "", "7") gives "Drama  •  ★ 7".
    val r = rating?.takeIf { it.isNotBlank() && it != "0" }?.let { "★ $it" }
    return listOfNotNull(g, d, r).joinToString("  •  ")
}

private suspend fun TvModeActivity.trySeries(serverUrl: String, title: String): TvModeActivity.ShowPosterMatch? {
    val sMatch = ContentCache.searchSeries(this, serverUrl, title)
        .firstOrNull { isGoodTitleMatch(title, it.name) } ?: return null
    return TvModeActivity.ShowPosterMatch(
        poster = sMatch.cover,
        header = buildHeader(sMatch.genre, sMatch.releaseDate, sMatch.rating),
        plot = sMatch.plot,
    )
}

private suspend fun TvModeActivity.tryMovie(
    serverUrl: String,
    title: String,
    username: String,
    password: String,
): TvModeActivity.ShowPosterMatch? {
    val vMatch = ContentCache.searchMovies(this, serverUrl, title)
        .firstOrNull { isGoodTitleMatch(title, it.name) } ?: return null
    // If the VOD info request fails, info is null and the match is built from the list entry
    // alone.
    val info = repository.getVodInfo(
        serverUrl, username, password, vMatch.streamId,
    ).getOrNull()?.info
    return TvModeActivity.ShowPosterMatch(
        poster = info?.coverBig?.takeIf { it.isNotBlank() }
            ?: info?.movieImage?.takeIf { it.isNotBlank() }
            ?: vMatch.streamIcon,
        header = buildHeader(info?.genre, info?.releaseDate, info?.rating ?: vMatch.rating),
        plot = info?.plot?.takeIf { it.isNotBlank() } ?: info?.description,
    )
}
