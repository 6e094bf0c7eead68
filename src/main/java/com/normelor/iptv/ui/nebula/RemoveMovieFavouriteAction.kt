/*
 * Remove action for a movie card: deletes the favourite keyed by its id through FavouritesManager,
 * then reloads the home rows.
 */
package com.normelor.iptv.ui.nebula

import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.utils.FavouritesManager

class RemoveMovieFavouriteAction(
    private val activity: NebulaHomeActivity,
    private val item: FavouriteItem
) : () -> Unit {
    override fun invoke() {
        FavouritesManager.remove(activity, item.id)
        // Runs after the removal, so the rebuilt rows no longer include this item.
        activity.refreshRows()
    }
}
