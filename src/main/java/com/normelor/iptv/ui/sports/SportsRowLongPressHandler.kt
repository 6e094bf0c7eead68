/*
 * A function object that forwards each long-pressed row to the activity's onRowLongPress.
 */
package com.normelor.iptv.ui.sports

class SportsRowLongPressHandler(private val activity: SportsActivity) : (SportsRow) -> Unit {
    override fun invoke(row: SportsRow) = activity.onRowLongPress(row)
}
