package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.utils.RecentChannelsManager

/**
 * Remove action for a live-channel card: drops [item.streamId] from
 * [RecentChannelsManager] and refreshes the home rows.
 */
class RemoveLiveFavouriteAction(
    private val activity: NebulaHomeActivity,
    private val item: FavouriteItem
) : () -> Unit {
    override fun invoke() {
        // Live entries are removed by streamId through RecentChannelsManager, unlike movie and
        // series favourites.
        RecentChannelsManager.remove(activity, item.streamId)
        activity.refreshRows()
    }
}
