package com.normelor.iptv.ui.player

import com.normelor.iptv.data.model.EpgListing

// Missing or unparsable start timestamps count as 0.
class EpgListingStartComparator : Comparator<EpgListing> {
    /**
     * Those listings therefore sort before any listing with a positive start.
     */
    override fun compare(a: EpgListing, b: EpgListing): Int =
        compareValues(a.startTimestamp?.toLongOrNull() ?: 0L, b.startTimestamp?.toLongOrNull() ?: 0L)
}
