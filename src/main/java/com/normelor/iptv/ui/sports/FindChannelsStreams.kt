package com.normelor.iptv.ui.sports

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.utils.ContentCache

suspend fun loadLiveStreams(activity: SportsActivity, creds: XtreamCredentials): List<LiveStream> {
    var streams = ContentCache.getLiveStreams(activity, creds.serverUrl)
    // Nothing cached yet: download the list once, then read it back from the cache.
    if (streams == null) {
        ContentCache.downloadAndSaveLiveStreams(activity, creds.serverUrl, creds.username, creds.password)
        streams = ContentCache.getLiveStreams(activity, creds.serverUrl)
    }
    // If the cache is still null after the download attempt, an empty list is returned, so callers
    // never get null.
    return streams ?: emptyList()
}
