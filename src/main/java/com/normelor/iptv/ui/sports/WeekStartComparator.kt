package com.normelor.iptv.ui.sports

/** Weekly fixtures ordered by kickoff. */
internal class WeekStartComparator : Comparator<SportsRow.Match> {
    /**
     * Equal kickoffs compare as 0, so a stable sort keeps their feed order.
     */
    override fun compare(a: SportsRow.Match, b: SportsRow.Match) =
        compareValues(a.event.startMs, b.event.startMs)
}
