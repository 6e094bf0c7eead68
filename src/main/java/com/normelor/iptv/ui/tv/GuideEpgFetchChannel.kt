package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.XtreamCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun TvModeActivity.fetchGuideChannel(
    streamId: Int,
    requested: MutableSet<Int>,
    fetchLimiter: Semaphore,
    creds: XtreamCredentials
) {
    // Cached rows are shown at once, before any network wait.
    val cached = withContext(Dispatchers.IO) { readCachedChannelEpg(this@fetchGuideChannel, streamId) }
    cached?.let { binding.epgViewGuide.updateRow(streamId, it) }
    val cachedSize = cached?.size ?: 0
    // A cache of 50 or more listings is enough; no request is needed.
    if (cachedSize >= 50) return

    // Fetch the full channel EPG: one attempt, then a single retry after a
    // short pause. Both calls go through the shared semaphore.
    var outcome = withContext(Dispatchers.IO) { attemptChannelEpgFetch(fetchLimiter, this@fetchGuideChannel, creds, streamId) }
    if (outcome.isFailure) {
        delay(1500)
        outcome = withContext(Dispatchers.IO) { fetchChannelEpgWithLimit(fetchLimiter, this@fetchGuideChannel, creds, streamId) }
    }
    // Two failures leave an empty list, which the size check below discards.
    val fresh = outcome.getOrNull()?.listings ?: emptyList()
    // Only a longer result replaces the cache, so an empty or failed fetch never overwrites cached
    // listings.
    if (fresh.size > cachedSize) {
        withContext(Dispatchers.IO) { cacheFreshChannelEpg(this@fetchGuideChannel, streamId, fresh) }
        binding.epgViewGuide.updateRow(streamId, fresh)
    }
    // Let a failed channel be requested again.
    if (outcome.isFailure) requested.remove(streamId)
}
