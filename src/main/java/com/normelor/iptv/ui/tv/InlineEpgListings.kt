/*
 * Fetches one channel's full EPG through the repository and stores it in EpgCache for later reads.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.EpgCache

/** Fetch the full EPG for one channel and cache it. */
internal suspend fun TvModeActivity.loadInlineListings(
    creds: XtreamCredentials,
    streamId: Int,
): List<EpgListing> {
    val result = repository.getFullChannelEpg(creds.serverUrl, creds.username, creds.password, streamId)
    // A failed request returns an empty list and leaves the cache untouched.
    val listings = result.getOrNull()?.listings ?: return emptyList()
    EpgCache.put(this@loadInlineListings, streamId, listings)
    return listings
}
