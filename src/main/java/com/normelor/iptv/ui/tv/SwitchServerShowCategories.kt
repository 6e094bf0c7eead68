/*
 * Callback that opens the activity's category panel when it is invoked.
 */
package com.normelor.iptv.ui.tv

internal class SwitchServerShowCategories(private val activity: TvModeActivity) : () -> Unit {
    override fun invoke() { activity.showCategoryPanel() }
}
