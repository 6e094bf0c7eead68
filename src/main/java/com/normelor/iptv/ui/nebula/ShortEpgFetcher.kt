/*
 * Wraps one short-EPG request for a live favourite: the stored server URL, username and password
 * plus the item's stream id go to the activity's Xtream client, whose Result is returned
 * unchanged.
 */
package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.EpgResponse
import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.data.model.XtreamCredentials

class ShortEpgFetcher(
    private val activity: NebulaHomeActivity,
    private val creds: XtreamCredentials,
    private val item: FavouriteItem
) {
    /** Fetches the short EPG for the live channel of [item]. */
    suspend fun fetch(): Result<EpgResponse> =
        activity.xtream.getShortEpg(
            creds.serverUrl, creds.username, creds.password, item.streamId
        )
}
