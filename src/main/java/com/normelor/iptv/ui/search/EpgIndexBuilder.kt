package com.normelor.iptv.ui.search

import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Fetches the full EPG for every live channel that isn't cached yet. Channels that are already
 * cached only advance the progress label. The others are fetched on the IO dispatcher, as many
 * at a time as [sem] allows.
 */
internal suspend fun GlobalSearchActivity.buildEpgIndex(
    profiles: List<ServerProfile>,
    done: AtomicInteger,
    totalChannels: Int,
    sem: Semaphore
) = coroutineScope {
    // coroutineScope returns only after every launched child, label updates included, has
    // finished.
    for (profile in profiles) {
        // A server with no cached live list is skipped, and its channels never advance done.
        for (stream in ContentCache.getLiveStreams(this@buildEpgIndex, profile.serverUrl) ?: continue) {
            if (EpgCache.isValid(this@buildEpgIndex, stream.streamId)) {
                val n = done.incrementAndGet()
                launch(Dispatchers.Main) {
                    binding.tvEmpty.text = "BUILDING EPG INDEX…  $n / $totalChannels"
                }
                continue
            }
            launch(Dispatchers.IO) {
                // The permit covers only the fetch and cache write, so the label update runs after
                // release.
                sem.withPermit {
                    xtream.getFullChannelEpg(
                        profile.serverUrl, profile.username, profile.password, stream.streamId
                    ).onSuccess { epgData ->
                        val listings = epgData.listings.orEmpty()
                        // Empty listings are not cached, so that channel is fetched again on the
                        // next build.
                        if (listings.isNotEmpty()) EpgCache.put(this@buildEpgIndex, stream.streamId, listings)
                    }
                }
                // Counted once the permit is released, whether or not the fetch succeeded
                val n = done.incrementAndGet()
                withContext(Dispatchers.Main) {
                    binding.tvEmpty.text = "BUILDING EPG INDEX…  $n / $totalChannels"
                }
            }
        }
    }
}
