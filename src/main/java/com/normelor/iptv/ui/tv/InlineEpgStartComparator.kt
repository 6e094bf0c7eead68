package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgListing

// Orders listings by start timestamp; missing or unparseable timestamps count as 0.
internal class InlineEpgStartComparator : Comparator<EpgListing> {
    /**
     * Two listings without a parsable start compare equal to each other.
     */
    override fun compare(a: EpgListing, b: EpgListing): Int =
        compareValues(a.startTimestamp?.toLongOrNull() ?: 0, b.startTimestamp?.toLongOrNull() ?: 0)
}
