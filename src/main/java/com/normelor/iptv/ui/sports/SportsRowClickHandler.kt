/*
 * A function object that forwards each tapped row to the activity's onRowClick.
 */
package com.normelor.iptv.ui.sports

class SportsRowClickHandler(private val activity: SportsActivity) : (SportsRow) -> Unit {
    override fun invoke(row: SportsRow) = activity.onRowClick(row)
}
