/*
 * Menu callback that sets the shared news ticker flag to the opposite of the captured tickerOn
 * value, clears sport headlines, then starts or stops the activity's ticker to match.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.utils.TickerManager

internal class InteractiveMenuToggle(
    private val tickerOn: Boolean,
    private val activity: TvModeActivity,
) : () -> Unit {
    override fun invoke() {
        TickerManager.newsTickerEnabled = !tickerOn
        TickerManager.sportHeadlines.clear()
        if (TickerManager.newsTickerEnabled) activity.startNewsTicker()
        else activity.stopNewsTicker()
    }
}
