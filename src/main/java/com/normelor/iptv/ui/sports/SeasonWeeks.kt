package com.normelor.iptv.ui.sports

import org.json.JSONArray
import org.json.JSONObject

/**
 * The season's weeks from the scoreboard calendar, ordered by start date.
 * Preseason labels are prefixed with "Preseason" when they don't already say so.
 */
internal suspend fun SportsCatalog.Category.seasonWeeks(): List<CalendarEvent> {
    val root = JSONObject(SportsFeeds.espnGet("${SportsFeeds.espnBase(this)}/scoreboard"))
    // A missing league or calendar gives an empty list, not an error.
    val calendar = root.optJSONArray("leagues")?.optJSONObject(0)?.optJSONArray("calendar") ?: JSONArray()
    val weeks = mutableListOf<CalendarEvent>()
    for (ti in 0 until calendar.length()) {
        val type = calendar.optJSONObject(ti) ?: continue
        val typeId = type.optString("value") // "1" is preseason
        val entries = type.optJSONArray("entries") ?: continue
        for (ei in 0 until entries.length()) {
            val e = entries.optJSONObject(ei) ?: continue
            val label = e.optString("label")
            weeks += CalendarEvent(
                "$typeId:${e.optString("value")}",
                if (typeId == "1" && !label.contains("Preseason", true)) "Preseason $label" else label,
                SportsFeeds.isoToMs(e.optString("startDate")),
                SportsFeeds.isoToMs(e.optString("endDate")),
            )
        }
    }
    // sortedBy is stable, so weeks with equal starts keep calendar order.
    return weeks.sortedBy { it.startMs }
}
