/*
 * Holds one category and, when invoked as a no-argument callback, opens that category on the given
 * TvModeActivity.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.LiveCategory

internal class CategoryPanelOpenAction(private val activity: TvModeActivity, private val cat: LiveCategory) : () -> Unit {
    override fun invoke() {
        activity.openCategory(cat)
    }
}
