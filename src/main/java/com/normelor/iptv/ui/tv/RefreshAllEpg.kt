/*
 * Downloads the provider's full XMLTV guide. If the guide is empty, it clears the EPG cache.
 * Otherwise it caches programs for each known channel whose normalized EPG id matches a guide key.
 * It then reloads the inline EPG for the current stream and, if the overlay is open, the guide
 * listing. When the overlay is open, the completion toast waits until that reload finishes.
 */
package com.normelor.iptv.ui.tv

import android.view.View
import android.widget.Toast
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PrefsManager

suspend fun TvModeActivity.refreshAllEpg() {
    Toast.makeText(this, "FETCHING ALL EPG DATA — THIS CAN TAKE A MINUTE OR TWO…", Toast.LENGTH_LONG).show()

    // Without saved credentials the method returns quietly, after only the opening toast.
    val creds = PrefsManager.getCredentials(this) ?: return
    val epgMap = repository.getFullEpgXmltv(creds.serverUrl, creds.username, creds.password)
        .getOrElse {
            // A failed fetch keeps the cached guide and says so.
            Toast.makeText(this, "EPG REFRESH FAILED: ${it.message}", Toast.LENGTH_LONG).show()
            return
        }

    if (epgMap.isEmpty()) {
        // No XMLTV data — clear the cache
        EpgCache.clearAll(this)
        if (currentStreamId >= 0) loadInlineEpg(currentStreamId)
        if (binding.guideOverlay.visibility == View.VISIBLE) {
            loadGuideEpg(guideCategoryId) { Toast.makeText(this, "EPG REFRESH COMPLETE", Toast.LENGTH_SHORT).show() }
        } else {
            Toast.makeText(this, "EPG REFRESH COMPLETE", Toast.LENGTH_SHORT).show()
        }
        return
    }

    var count = 0
    for (stream in TvModeHolder.allChannels) {
        // Channels whose id normalizes to null, or that have no guide entry, are skipped and not
        // counted. For example, 200 channels with 150 matches report 150.
        val key = XtreamRepository.normEpgId(stream.epgChannelId) ?: continue
        val programs = epgMap[key] ?: continue
        EpgCache.put(this, stream.streamId, programs, true)
        count++
    }
    EpgCache.markBatchRefreshed(this)

    // Reload the inline EPG and the open guide
    if (currentStreamId >= 0) loadInlineEpg(currentStreamId)
    if (binding.guideOverlay.visibility == View.VISIBLE) {
        loadGuideEpg(guideCategoryId) {
            Toast.makeText(this, "EPG REFRESH COMPLETE — $count CHANNELS", Toast.LENGTH_LONG).show()
        }
    } else {
        Toast.makeText(this, "EPG REFRESH COMPLETE — $count CHANNELS", Toast.LENGTH_LONG).show()
    }
}
