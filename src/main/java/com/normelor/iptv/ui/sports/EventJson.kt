package com.normelor.iptv.ui.sports

import org.json.JSONObject

// Looks the event up on the scoreboard covering one day either side of it; falls back to
// the first event listed when the id is not found.
internal suspend fun eventJson(ev: CalendarEvent, c: SportsCatalog.Category): JSONObject? {
    val from = SportsFeeds.ymdUtc(ev.startMs - 86_400_000L)
    // 86_400_000 ms is one day; maxOf keeps the window valid when endMs is before startMs.
    val to = SportsFeeds.ymdUtc(maxOf(ev.endMs, ev.startMs) + 86_400_000L)
    val body = SportsFeeds.espnGet("${SportsFeeds.espnBase(c)}/scoreboard?dates=$from-$to")
    val events = JSONObject(body).optJSONArray("events") ?: return null
    val all = (0 until events.length()).map { events.getJSONObject(it) }
    // Any event is returned if the id is missing, or null when none are listed.
    return all.firstOrNull { it.optString("id") == ev.id } ?: all.firstOrNull()
}
