package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream

/** Caches heavy state in memory across TV mode restarts; cleared when the server changes. */
object TvModeHolder {
    var allChannels: List<LiveStream> = emptyList()
    var categories:  List<LiveCategory> = emptyList()
    var serverUrl:   String = ""

    /**
     * The same url keeps the cache. A different url empties both lists and records the new url.
     */
    fun invalidateIfServerChanged(url: String) {
        if (url != serverUrl) {
            allChannels = emptyList()
            categories  = emptyList()
            serverUrl   = url
        }
    }
}
