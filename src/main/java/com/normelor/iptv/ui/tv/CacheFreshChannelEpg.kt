/*
 * Passes a stream's freshly fetched EPG listings, with the activity, to EpgCache.put for storage.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.utils.EpgCache

internal suspend fun cacheFreshChannelEpg(activity: TvModeActivity, streamId: Int, fresh: List<EpgListing>) {
    EpgCache.put(activity, streamId, fresh)
}
