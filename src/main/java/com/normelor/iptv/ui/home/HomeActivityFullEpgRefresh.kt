/*
 * Downloads the whole XMLTV guide for the saved account, copies each stream's programmes into
 * EpgCache, then reloads the EPG for currentChannels and reports how many channels were filled.
 */
package com.normelor.iptv.ui.home

import android.widget.Toast
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PrefsManager

internal suspend fun HomeActivity.fullEpgRefresh() {
    Toast.makeText(this, "FETCHING ALL EPG DATA — THIS CAN TAKE A MINUTE OR TWO…", Toast.LENGTH_LONG).show()
    // Without saved credentials the refresh stops quietly after the opening toast.
    val creds = PrefsManager.getCredentials(this) ?: return
    val allEpg = repository.getFullEpgXmltv(creds.serverUrl, creds.username, creds.password).getOrElse {
        // A failed fetch keeps the cached guide and says so.
        Toast.makeText(this, "EPG REFRESH FAILED: ${it.message}", Toast.LENGTH_LONG).show()
        return
    }
    // Nothing usable came back: drop the cache so it is refetched per channel.
    if (allEpg.isEmpty()) {
        EpgCache.clearAll(this)
        loadCategoryIntoEpg(currentChannels) { Toast.makeText(this, "EPG REFRESH COMPLETE", Toast.LENGTH_SHORT).show() }
        return
    }
    var cached = 0
    viewModel.getAllStreams().forEach { s ->
        val epgId = XtreamRepository.normEpgId(s.epgChannelId)
        if (epgId != null) {
            val programmes = allEpg[epgId]
            if (programmes != null) { EpgCache.put(this, s.streamId, programmes, true); cached++ }
        }
    }
    // Reached only with a non-empty guide, so a failed or empty fetch never records a batch
    // refresh.
    EpgCache.markBatchRefreshed(this)
    loadCategoryIntoEpg(currentChannels) { Toast.makeText(this, "EPG REFRESH COMPLETE — $cached CHANNELS", Toast.LENGTH_LONG).show() }
}
