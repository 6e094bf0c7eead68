/*
 * When invoked, tells the home activity's view model to select the captured live category.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.data.model.LiveCategory

internal class CategoryMenuSelectAction(
    private val activity: HomeActivity,
    private val category: LiveCategory
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.selectXtreamCategory(category)
    }
}
