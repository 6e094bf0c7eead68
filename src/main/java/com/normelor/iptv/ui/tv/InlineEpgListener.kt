/*
 * Handles a tap on one channel's inline EPG listing: the current programme selects that channel in
 * the activity, and any other goes to the activity's programme tap handler with the channel name
 * and stream URL.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.XtreamCredentials

internal class InlineEpgListener(
    private val activity: TvModeActivity,
    private val streamId: Int,
    private val creds: XtreamCredentials,
) : (EpgListing, Boolean) -> Unit {
    override fun invoke(listing: EpgListing, isCurrent: Boolean) {
        if (isCurrent) activity.selectChannelFromPanel(streamId)
        else {
            val ch = activity.categoryChannels.find { it.streamId == streamId }
            // Looks in the current category first, then in all channels, and falls back to an
            // empty name.
            val name = ch?.name ?: TvModeHolder.allChannels.find { it.streamId == streamId }?.name ?: ""
            val url = activity.repository.buildStreamUrl(creds.serverUrl, creds.username, creds.password, streamId)
            activity.handleProgrammeTap(streamId, name, url, listing)
        }
    }
}
