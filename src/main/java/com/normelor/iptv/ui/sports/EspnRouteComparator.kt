package com.normelor.iptv.ui.sports

// Orders routes with the preferred one first, the rest ascending.
internal class EspnRouteComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        // Mapping the preferred route to -1 sorts it ahead of every route above -1.
        val a = if (o1 == SportsFeeds.preferredRoute) -1 else o1
        val b = if (o2 == SportsFeeds.preferredRoute) -1 else o2
        return compareValues(a, b)
    }
}
