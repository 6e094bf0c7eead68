/*
 * Searches one profile's cached series through ContentCache.searchSeries and wraps each hit as a
 * SearchSource.IptvSeries that carries the stream with the profile's URL, credentials and name.
 * Blank covers become a null poster. Any failure gives an empty list, but cancellation still
 * propagates.
 */
package com.normelor.iptv.ui.search

import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache
import kotlinx.coroutines.CancellationException

/**
 * Series counterpart of [searchIptvMovies]. Each row carries the raw
 * `SeriesStream` together with the profile's connection details.
 */
internal suspend fun searchIptvSeries(
    activity: GlobalSearchActivity,
    profile: ServerProfile,
    query: String,
): List<SearchSource.IptvSeries> = try {
    ContentCache.searchSeries(activity, profile.serverUrl, query)
        .map { stream ->
            SearchSource.IptvSeries(
                series = stream,
                profileBaseUrl = profile.serverUrl,
                profileUsername = profile.username,
                profilePassword = profile.password,
                profileName = profile.name,
                posterUrl = stream.cover?.takeIf { it.isNotBlank() },
            )
        }
} catch (e: CancellationException) {
    // Rethrown before the Throwable catch so that cancellation is not turned into an empty result.
    throw e
} catch (_: Throwable) {
    emptyList()
}
