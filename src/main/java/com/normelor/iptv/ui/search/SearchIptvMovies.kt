package com.normelor.iptv.ui.search

import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache
import kotlinx.coroutines.CancellationException

/**
 * Search a single profile's cached VOD via [ContentCache.searchMovies]
 * and project the hits into [SearchSource.Iptv] rows. Returns an empty
 * list when the search throws.
 */
internal suspend fun searchIptvMovies(
    activity: GlobalSearchActivity,
    profile: ServerProfile,
    query: String,
): List<SearchSource.Iptv> = try {
    // Each hit gets a VOD URL built from the profile's credentials; a missing container extension
    // falls back to mp4.
    ContentCache.searchMovies(activity, profile.serverUrl, query)
        .map { stream ->
            SearchSource.Iptv(
                profileName = profile.name,
                playbackUrl = activity.xtream.buildVodUrl(
                    baseUrl = profile.serverUrl,
                    username = profile.username,
                    password = profile.password,
                    streamId = stream.streamId,
                    containerExt = stream.containerExtension ?: "mp4",
                ),
                title = stream.name,
                // Blank icon URLs are treated as missing.
                logoUrl = stream.streamIcon?.takeIf { it.isNotBlank() },
            )
        }
} catch (e: CancellationException) {
    throw e
} catch (_: Throwable) {
    // Any failure, from the cache or URL building, gives this profile zero rows instead of
    // propagating.
    emptyList()
}
