package com.normelor.iptv.ui.home

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.EpgCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun HomeActivity.fetchChannel(
        stream: LiveStream,
        fetchLimiter: Semaphore,
        requested: MutableSet<Int>,
        creds: XtreamCredentials
    ) {
        val cached = EpgCache.get(this, stream.streamId, 1)
        // Render whatever we have from cache before hitting the network.
        if (cached != null) binding.epgView.updateRow(stream.streamId, cached)
        if (cached != null && cached.size >= 50) return // enough listings cached already

        // The permit covers just the network call, so the semaphore's permit count caps concurrent
        // EPG requests.
        var res = fetchLimiter.withPermit {
            repository.getFullChannelEpg(
                creds.serverUrl, creds.username, creds.password, stream.streamId
            )
        }
        // One retry after a short backoff, without holding a permit while waiting.
        if (res.isFailure) {
            delay(1500)
            res = fetchLimiter.withPermit {
                repository.getFullChannelEpg(
                    creds.serverUrl, creds.username, creds.password, stream.streamId
                )
            }
        }
        // After the retry this holds the second attempt's result. On success the stream id stays
        // in requested, so only a double failure releases it.
        res.onSuccess { epg ->
            val listings = epg.listings.orEmpty()
            // Only update the UI when we got *more* than the cache, which
            // avoids redrawing an identical short set.
            if (listings.size > (cached?.size ?: 0)) {
                // A shorter network reply never overwrites a longer cached listing.
                EpgCache.put(this@fetchChannel, stream.streamId, listings)
                binding.epgView.updateRow(stream.streamId, listings)
            }
        }.onFailure {
            // Allow a later pass to request this stream again.
            requested.remove(stream.streamId)
        }
    }
