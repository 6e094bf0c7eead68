package com.normelor.iptv.ui.sports

/** Orders weekend items by start time, latest first. */
internal class F1WeekendStartComparator<T> : Comparator<T> {
    /**
     * Comparing b to a gives descending order. Any element that is not a SportsRow.Item throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        (b as SportsRow.Item).startMs.compareTo((a as SportsRow.Item).startMs)
}
