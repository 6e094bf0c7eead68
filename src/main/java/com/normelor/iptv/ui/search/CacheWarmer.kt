package com.normelor.iptv.ui.search

import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache

/**
 * Makes sure the movies and series caches are fresh for every profile. Downloads run one after
 * another.
 */
internal suspend fun GlobalSearchActivity.warmCaches(profiles: List<ServerProfile>) {
    for (profile in profiles) {
        // Only a missing or stale cache is downloaded, and each download finishes before the next
        // starts, so total time adds up across profiles.
        if (!ContentCache.isMoviesValid(this, profile.serverUrl)) {
            ContentCache.downloadAndSaveMovies(
                this, profile.serverUrl, profile.username, profile.password
            )
        }
        if (!ContentCache.isSeriesValid(this, profile.serverUrl)) {
            ContentCache.downloadAndSaveSeries(
                this, profile.serverUrl, profile.username, profile.password
            )
        }
    }
}
