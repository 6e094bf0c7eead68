package com.normelor.iptv.ui.tv

/**
 * Re-shows the current channel or category panel.
 */
internal class PanelRefreshAction(private val activity: TvModeActivity) : () -> Unit {
    /**
     * Rebuilds whichever list panel is showing, based on panelState at call time.
     */
    override fun invoke() {
        when (activity.panelState) {
            TvModeActivity.PanelState.CHANNELS -> activity.showChannelPanel()
            TvModeActivity.PanelState.CATEGORIES -> activity.showCategoryPanel()
            else -> { /* Other states are left as they are. */ }
        }
    }
}
