/*
 * Asks ContentCache to download and save live streams, passing the activity along with the
 * credentials' server URL, username and password.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.ContentCache

internal suspend fun TvModeActivity.downloadLiveStreams(creds: XtreamCredentials) {
    ContentCache.downloadAndSaveLiveStreams(this, creds.serverUrl, creds.username, creds.password)
}
