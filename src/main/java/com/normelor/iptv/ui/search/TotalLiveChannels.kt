package com.normelor.iptv.ui.search

import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache

/**
 * Sum of every profile's cached live-channel count. Best-effort —
 * cache-miss profiles count as 0.
 */
internal suspend fun totalLiveChannels(
    profiles: List<ServerProfile>,
    activity: GlobalSearchActivity,
): Int = profiles.fold(0) { acc, p ->
    acc + (ContentCache.getLiveStreams(activity, p.serverUrl)?.size ?: 0)
}
