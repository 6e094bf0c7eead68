/*
 * Remove action for a series card: deletes the favourite by item.id, not streamId, through
 * FavouritesManager, then refreshes the home rows.
 */
package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.utils.FavouritesManager

class RemoveSeriesFavouriteAction(
    private val activity: NebulaHomeActivity,
    private val item: FavouriteItem
) : () -> Unit {
    override fun invoke() {
        FavouritesManager.remove(activity, item.id)
        activity.refreshRows()
    }
}
