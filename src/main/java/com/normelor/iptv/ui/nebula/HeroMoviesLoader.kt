package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.ContentCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Loads the movie hero carousel entries: picks the first VOD category,
 * falls back to the shared [ContentCache] when no category or no streams
 * could be fetched, takes the top six, and fans out to [HeroMovieBuilder]
 * in parallel.
 */
class HeroMoviesLoader(
    private val activity: NebulaHomeActivity,
    private val creds: XtreamCredentials
) {
    suspend fun CoroutineScope.load(): List<NebulaHomeActivity.HeroMovie> {
        val cats = activity.xtream.getVodCategories(creds.serverUrl, creds.username, creds.password).getOrNull()
        // Only the first category is queried. The cache is used when categories fail or are empty,
        // or when the streams call fails; if both are empty, no heroes are built.
        val streams = cats?.firstOrNull()?.let {
            activity.xtream.getVodStreams(creds.serverUrl, creds.username, creds.password, it.categoryId).getOrNull()
        } ?: ContentCache.getMovies(activity, creds.serverUrl) ?: emptyList()

        // Builds run concurrently in the receiver scope. awaitAll keeps stream order and throws if
        // any build fails.
        return streams.take(6).map { stream ->
            async { HeroMovieBuilder(activity, creds, stream).build() }
        }.awaitAll()
    }
}
