package com.normelor.iptv.ui.home

import com.normelor.iptv.data.tmdb.TmdbRepository
import com.normelor.iptv.ui.home.HomeActivity.ShowKind
import com.normelor.iptv.ui.home.HomeActivity.ShowPosterMatch
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.PrefsManager

/**
 * Looks up poster + metadata for a guide-row title. When a TMDB API key is
 * configured, queries TMDB first. Otherwise — or on TMDB miss — falls back
 * to the Xtream catalog match (Movies ↔ Series as a backup).
 *
 * Returns `null` if nothing matched, otherwise the cover URL, a metadata
 * subtitle joined with bullets, and the plot/description found.
 */
internal suspend fun HomeActivity.lookupShowPosterMatch(
    title: String,
    description: String,
    durationMinutes: Long,
    serverUrl: String,
    username: String,
    password: String
): ShowPosterMatch? {
    // A blank or whitespace-only title returns null before any TMDB or Xtream request is made.
    val query = title.trim()
    if (query.isBlank()) return null

    val kind = classifyShowKind(title, description, durationMinutes)

    // TMDB first — when configured, prefer movie vs TV based on the same
    // heuristic the Xtream path uses.
    val tmdbKey = PrefsManager.getTmdbApiKey(this)
    if (tmdbKey != null) {
        val type = when (kind) {
            ShowKind.MOVIE -> "movie"
            ShowKind.SERIES -> "tv"
            ShowKind.UNKNOWN -> null
        }
        val hits = TmdbRepository.search(tmdbKey, query, type)
        // Takes the first hit that passes the title check, not simply the first hit; if none
        // passes, lookup falls through to the Xtream catalog.
        val top = hits.firstOrNull { isGoodTitleMatch(query, it.title) }
        if (top != null) {
            // With year "2010" and rating 7.84 this gives "2010  •  ★ 7.8". The rating uses the
            // default locale, so the decimal separator can be a comma.
            val meta = listOfNotNull(
                top.year,
                top.voteAverage?.let { "★ %.1f".format(it) }
            ).joinToString("  •  ")
            return ShowPosterMatch(
                coverUrl = top.posterUrl,
                metadata = meta,
                plot = top.overview
            )
        }
    }

    // Xtream catalog fallback. Movie-classified titles try Movies first;
    // everything else tries Series first; both biases flip on miss.
    return when (kind) {
        ShowKind.MOVIE ->
            tryMovieMatch(serverUrl, query, username, password) ?: trySeriesMatch(serverUrl, query)
        ShowKind.SERIES, ShowKind.UNKNOWN ->
            trySeriesMatch(serverUrl, query) ?: tryMovieMatch(serverUrl, query, username, password)
    }
}

private suspend fun HomeActivity.tryMovieMatch(
    serverUrl: String,
    query: String,
    username: String,
    password: String
): ShowPosterMatch? {
    val top = ContentCache.searchMovies(this, serverUrl, query)
        .firstOrNull { isGoodTitleMatch(query, it.name) } ?: return null
    // Fetch vod/info for the larger cover image + metadata. Fall back to
    // search data when the request fails.
    val info = repository.getVodInfo(serverUrl, username, password, top.streamId)
        .getOrNull()?.info
    // A rating from vod/info wins over the search rating. If the info request fails, genre and
    // date are null and only the search rating is shown.
    val meta = movieMetaSubtitle(info?.genre, info?.releaseDate, info?.rating ?: top.rating)
    // Blank info images are skipped, but streamIcon is used as-is even when blank.
    val cover = (info?.coverBig?.takeIf { it.isNotBlank() }
        ?: info?.movieImage?.takeIf { it.isNotBlank() }
        ?: top.streamIcon)
    val plot = info?.plot?.takeIf { it.isNotBlank() } ?: info?.description
    return ShowPosterMatch(cover, meta, plot)
}

private suspend fun HomeActivity.trySeriesMatch(
    serverUrl: String,
    query: String
): ShowPosterMatch? {
    // Uses search data only, with no info request, so no credentials are needed.
    val top = ContentCache.searchSeries(this, serverUrl, query)
        .firstOrNull { isGoodTitleMatch(query, it.name) } ?: return null
    return ShowPosterMatch(
        coverUrl = top.cover,
        metadata = movieMetaSubtitle(top.genre, top.releaseDate, top.rating),
        plot = top.plot
    )
}

// Joins the non-blank parts with bullets; a rating of "0" is dropped.
private fun movieMetaSubtitle(
    genre: String?,
    releaseDate: String?,
    rating: String?
): String {
    // For ("Drama", "", "7.5") this gives "Drama  •  ★ 7.5". If every part is blank, it returns
    // "".
    val ratingNice = rating?.takeIf { it.isNotBlank() && it != "0" }?.let { "★ $it" }
    return listOfNotNull(
        genre?.takeIf { it.isNotBlank() },
        releaseDate?.takeIf { it.isNotBlank() },
        ratingNice
    ).joinToString("  •  ")
}
