package com.normelor.iptv.ui.sports

import org.json.JSONArray
import org.json.JSONObject

/**
 * All calendar events of a league from one scoreboard response; each event id is
 * extracted from its `$ref` link. The result is sorted by start time and, when not
 * empty, cached per league.
 */
internal suspend fun calendarEvents(c: SportsCatalog.Category): List<CalendarEvent> {
    val body = SportsFeeds.espnGet("${SportsFeeds.espnBase(c)}/scoreboard")
    val calendar = JSONObject(body).optJSONArray("leagues")?.optJSONObject(0)?.optJSONArray("calendar") ?: JSONArray()
    val out = (0 until calendar.length()).mapNotNull { i ->
        val entry = calendar.optJSONObject(i) ?: return@mapNotNull null
        // The id is the digits after "/events/" in the $ref link; entries without one are dropped.
        val id = Regex("""/events/(\d+)""").find(entry.optJSONObject("event")?.optString("\$ref").orEmpty())
            ?.groupValues?.get(1) ?: return@mapNotNull null
        CalendarEvent(id, entry.optString("label"), SportsFeeds.isoToMs(entry.optString("startDate")), SportsFeeds.isoToMs(entry.optString("endDate")))
    }.sortedBy { it.startMs }
    // An empty result leaves any calendar already cached for the league in place.
    if (out.isNotEmpty()) SportsFeeds.calendars[c.espnLeague] = out
    return out
}
