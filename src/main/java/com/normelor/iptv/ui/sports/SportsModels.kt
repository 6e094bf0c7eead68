package com.normelor.iptv.ui.sports

/**
 * One fixture or fight. [statusState] is ESPN's state ("pre", "in", "post"); for fights the
 * scores carry each side's record.
 */
data class MatchEvent(
    val id: String,
    val homeTeam: String,
    val awayTeam: String,
    val homeLogoUrl: String = "",
    val awayLogoUrl: String = "",
    val homeScore: String = "",
    val awayScore: String = "",
    val statusState: String = "",
    val statusDetail: String = "",
    val note: String = "",
    val finalLabel: String = "Final",
    val homeWinner: Boolean = false,
    val awayWinner: Boolean = false,
    val isFight: Boolean = false,
    val startMs: Long = 0,
)

/** One round, event or week of a league's calendar. */
data class CalendarEvent(val id: String, val label: String, val startMs: Long, val endMs: Long)

/** One league-table line, or a group heading when [isGroupHeader]. */
data class StandingEntry(
    val pos: Int,
    val team: String,
    val logoUrl: String,
    val played: Int,
    val won: Int,
    val drawn: Int,
    val lost: Int,
    val gd: String,
    val points: Int,
    val isGroupHeader: Boolean = false,
    val groupName: String = "",
)

/** An F1 session's classification, one "1.  Name" line per driver. */
data class F1Session(val name: String, val eventName: String, val classification: List<String>)
