package com.normelor.iptv.ui.sports

import java.util.Calendar

/** Fetches one day's scoreboard; any failure yields an empty list for that day. */
internal suspend fun scoreboardForDay(
    d: Calendar,
    c: SportsCatalog.Category,
): Pair<Calendar, List<SportsRow>> {
    val rows = try {
        SportsFeeds.teamScoreboard(c, d)
    } catch (_: Exception) {
        emptyList()
    }
    // The day is kept alongside its rows so results stay matched to their dates.
    return d to rows
}
