/*
 * Returns whatever EpgCache.get yields for this stream, a listing list or null.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.utils.EpgCache

internal suspend fun readCachedChannelEpg(activity: TvModeActivity, streamId: Int): List<EpgListing>? =
    EpgCache.get(activity, streamId, 1)
