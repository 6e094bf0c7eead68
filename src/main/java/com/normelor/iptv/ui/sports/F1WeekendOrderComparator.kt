package com.normelor.iptv.ui.sports

import org.json.JSONObject

/**
 * Entries without "order" count as 999, so they sort after numbered ones. Any element that is not
 * a JSONObject throws.
 */
internal class F1WeekendOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        (a as JSONObject).optInt("order", 999)
            .compareTo((b as JSONObject).optInt("order", 999))
}
