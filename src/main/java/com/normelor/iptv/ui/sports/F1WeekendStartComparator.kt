package com.normelor.iptv.ui.sports

/** Orders weekend items by start time, latest first. */
internal class F1WeekendStartComparator : Comparator<SportsRow.Item> {
    /**
     * Comparing b to a gives descending order.
     */
    override fun compare(a: SportsRow.Item, b: SportsRow.Item): Int =
        b.startMs.compareTo(a.startMs)
}
