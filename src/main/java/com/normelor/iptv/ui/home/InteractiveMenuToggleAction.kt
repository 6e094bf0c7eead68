/*
 * Sets the news ticker flag to the opposite of the captured tickerOn value, clears stored sport
 * headlines, then reshows the interactive menu.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.utils.TickerManager

internal class InteractiveMenuToggleAction(
    private val tickerOn: Boolean,
    private val activity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        TickerManager.newsTickerEnabled = !tickerOn
        TickerManager.sportHeadlines.clear()
        activity.showInteractiveMenu()
    }
}
