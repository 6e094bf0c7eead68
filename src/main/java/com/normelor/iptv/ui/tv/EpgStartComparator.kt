/*
 * Orders EPG listings by their start timestamp parsed as a Long. A missing or non-numeric
 * timestamp counts as 0, so null and "abc" compare equal and both sort first.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing

internal class EpgStartComparator : Comparator<EpgListing> {
    override fun compare(a: EpgListing, b: EpgListing): Int =
        compareValues(a.startTimestamp?.toLongOrNull() ?: 0L, b.startTimestamp?.toLongOrNull() ?: 0L)
}
