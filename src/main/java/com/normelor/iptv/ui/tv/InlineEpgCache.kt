package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.utils.EpgCache

/**
 * Reads up to 50 listings for the channel from EpgCache only. This never
 * issues an EPG API request.
 */
internal suspend fun TvModeActivity.cachedInlineEpg(streamId: Int): List<EpgListing>? =
    EpgCache.get(this@cachedInlineEpg, streamId, 50)
