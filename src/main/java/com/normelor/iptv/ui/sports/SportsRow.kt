package com.normelor.iptv.ui.sports

// One row of the sports list: a section header, a generic item, a fixture or a table line.
sealed class SportsRow {
    /**
     * Subtitle defaults to empty, so a header can be built from its title alone.
     */
    data class Header(val title: String, val subtitle: String = "") : SportsRow()
    /**
     * Only id and title must be given. Every other field defaults to empty, false, null or 0, so
     * callers set just the fields a row uses.
     */
    data class Item(
        val id: String,
        val lead: String = "",
        val imageUrl: String = "",
        val title: String, val subtitle: String = "", val trail: String = "",
        val live: Boolean = false, val done: Boolean = false,
        // The backing session for this item, or null for rows without one.
        val session: F1Session? = null,
        /** Searchable text. */
        val searchA: String = "",
        /** Alternate searchable text. */
        val searchB: String = "",
        /**
         * Start time as epoch milliseconds, or 0 when the row has no known start.
         */
        val startMs: Long = 0,
    ) : SportsRow()
    /** A match fixture. */
    data class Match(val event: MatchEvent) : SportsRow()
    /** A league-table line. */
    data class Standing(val entry: StandingEntry) : SportsRow()
}
