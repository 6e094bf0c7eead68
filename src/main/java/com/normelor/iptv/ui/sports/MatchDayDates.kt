package com.normelor.iptv.ui.sports

import org.json.JSONObject

/**
 * Reads the league calendar from the scoreboard and returns its game days as yyyyMMdd, sorted.
 */
internal suspend fun matchDayDates(c: SportsCatalog.Category): List<String> {
    val league = JSONObject(
        SportsFeeds.espnGet("${SportsFeeds.espnBase(c)}/scoreboard")
    ).optJSONArray("leagues")?.optJSONObject(0) ?: return emptyList()
    // Only plain string entries are used.
    val entries = league.optJSONArray("calendar") ?: return emptyList()
    val days = mutableListOf<String>()
    // Non-string calendar entries are skipped.
    for (i in 0 until entries.length()) {
        val raw = (entries.opt(i) as? String)
            ?: continue
        // yyyy-MM-dd → yyyyMMdd
        val compact = raw.take(10).replace("-", "")
            .takeIf { it.length == 8 } ?: continue
        // Only the first ten characters are used, e.g. "YYYY-MM-DDThh:mmZ" → "YYYYMMDD". Anything
        // else is dropped.
        days += compact
    }
    // Fixed-width yyyyMMdd strings sort chronologically. Duplicates are kept.
    return days.sorted()
}
