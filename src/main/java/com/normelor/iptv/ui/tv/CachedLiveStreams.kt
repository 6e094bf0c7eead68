/*
 * Reads the live streams that ContentCache holds for the credentials' server URL; the username and
 * password play no part in this lookup.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.ContentCache

internal suspend fun TvModeActivity.cachedLiveStreams(creds: XtreamCredentials): List<LiveStream>? {
    return ContentCache.getLiveStreams(this, creds.serverUrl)
}
