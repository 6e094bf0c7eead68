package com.normelor.iptv.ui.sports

// Orders a day's fights by start time.
internal class BoxingDayComparator : Comparator<SportsRow.Item> {
    /**
     * Ascending by startMs; equal start times compare as equal.
     */
    override fun compare(o1: SportsRow.Item, o2: SportsRow.Item) = compareValues(o1.startMs, o2.startMs)
}
