package com.normelor.iptv.ui.sports

import org.json.JSONObject

/**
 * Entries without "order" count as 999, so they sort after numbered ones.
 */
internal class F1WeekendOrderComparator : Comparator<JSONObject> {
    override fun compare(a: JSONObject, b: JSONObject): Int =
        a.optInt("order", 999)
            .compareTo(b.optInt("order", 999))
}
