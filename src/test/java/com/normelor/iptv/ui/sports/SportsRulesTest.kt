/*
 * Checks the sports feed helpers on JSON built in the test, with no network access and no views.
 * competitor and event build the nested shape that parseTeamEvents reads, in which events contain
 * competitions, which contain competitors and a status. The remaining tests cover ISO time
 * conversion, stat lookup by name, the choice of the current round, and the comparators that order
 * F1, boxing and weekly rows.
 */
package com.normelor.iptv.ui.sports

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Parsing and ordering rules of the sports feeds, from JSON written here (no network). */
class SportsRulesTest {
    /**
     * Either gives the team a direct logo, or a logos array whose first href is built from the
     * display name, so both logo sources get exercised.
     */
    private fun competitor(side: String, short: String, name: String, score: String, logo: String? = null) = JSONObject()
        .put("homeAway", side).put("score", score)
        .put("team", JSONObject().put("shortDisplayName", short).put("displayName", name).apply {
            if (logo != null) put("logo", logo) else put("logos", JSONArray().put(JSONObject().put("href", "https://logos/$name.png")))
        })

    /**
     * Puts the away side before the home side in the competitors array, so the parser must pick
     * sides by homeAway rather than by position.
     */
    private fun event(id: String, state: String, detail: String, home: JSONObject, away: JSONObject) = JSONObject()
        .put("id", id).put("date", "2026-12-19T15:00Z")
        .put("competitions", JSONArray().put(JSONObject()
            .put("competitors", JSONArray().put(away).put(home))
            .put("status", JSONObject().put("type", JSONObject().put("state", state).put("shortDetail", detail).put("description", "")))))

    @Test
    fun teamEventsTakeEachSidesNamesLogosAndScores() {
        val json = JSONObject().put("events", JSONArray()
            .put(event("1", "in", "67'", competitor("home", "", "Arsenal", "2", "https://a.png"), competitor("away", "Spurs", "Tottenham", "1")))
            .put(JSONObject().put("id", "2"))
            .put(event("3", "post", "FT", competitor("home", "Leeds", "Leeds United", "0"), competitor("away", "Hull", "Hull City", "0"))))
        val rows = SportsFeeds.parseTeamEvents(json).map { it.event }
        assertEquals(2, rows.size)
        val live = rows[0]
        // The home side's blank short name falls back to its display name, while the away side
        // keeps its short name.
        assertEquals(listOf("Arsenal", "Spurs", "2", "1", "in", "67'"), listOf(live.homeTeam, live.awayTeam, live.homeScore, live.awayScore, live.statusState, live.statusDetail))
        assertEquals(listOf("https://a.png", "https://logos/Tottenham.png"), listOf(live.homeLogoUrl, live.awayLogoUrl))
        // The feed's date has no seconds, yet it converts to the same instant as the full form.
        assertEquals(SportsFeeds.isoToMs("2026-12-19T15:00:00Z"), live.startMs)
        assertEquals("FT", rows[1].statusDetail)
    }

    @Test
    fun datesStatsAndTheCurrentRound() {
        assertEquals(1797693600000L, SportsFeeds.isoToMs("2026-12-19T15:20Z"))
        // A time with no zone gives the same value as one ending in Z, so it is read as UTC. Text
        // that cannot be parsed gives 0.
        assertEquals(SportsFeeds.isoToMs("2026-12-19T15:20:00Z"), SportsFeeds.isoToMs("2026-12-19T15:20:00"))
        assertEquals(0L, SportsFeeds.isoToMs("soon"))
        val stats = JSONArray().put(JSONObject().put("name", "wins").put("displayValue", "7")).put(JSONObject().put("name", "points").put("displayValue", "21"))
        // stat returns the displayValue of the entry with a matching name, and null when no entry
        // matches.
        assertEquals(listOf("7", "21", null), listOf("wins", "points", "ties").map { SportsFeeds.stat(stats, it) })

        val hour = 3600_000L
        val now = System.currentTimeMillis()
        val past = CalendarEvent("1", "R1", now - 100 * hour, now - 90 * hour)
        val justEnded = CalendarEvent("2", "R2", now - 8 * hour, now - 2 * hour)
        val next = CalendarEvent("3", "R3", now + 24 * hour, now + 30 * hour)
        // Of a long-past round, a round that ended two hours ago and a round starting tomorrow,
        // index 1 is chosen, which is the just-ended round rather than the upcoming one.
        assertEquals(1, SportsFeeds.currentIndex(listOf(past, justEnded, next)))
        // When every round is in the past, the last index is chosen.
        assertEquals(1, SportsFeeds.currentIndex(listOf(past, past.copy(id = "x"))))
    }

    @Test
    fun f1AndBoxingRowsAreOrderedByTheirComparators() {
        val sessions = listOf(JSONObject().put("order", 2), JSONObject(), JSONObject().put("order", 1))
        // Sorts by order in ascending order, and the session without an order comes last. The 999
        // is only this assertion's optInt default.
        assertEquals(listOf(1, 2, 999), sessions.sortedWith(F1WeekendOrderComparator()).map { it.optInt("order", 999) })
        val items = listOf(10L, 30L, 20L).map { SportsRow.Item(id = "$it", title = "S$it", startMs = it) }
        // F1WeekendStartComparator puts later starts first, while BoxingDayComparator and
        // WeekStartComparator put earlier starts first.
        assertEquals(listOf("S30", "S20", "S10"), items.sortedWith(F1WeekendStartComparator()).map { it.title })
        assertEquals(listOf("S10", "S20", "S30"), items.sortedWith(BoxingDayComparator()).map { it.title })
        val games = listOf(5L, 1L).map { SportsRow.Match(MatchEvent("$it", "A", "B", startMs = it)) }
        assertEquals(listOf("1", "5"), games.sortedWith(WeekStartComparator()).map { it.event.id })
    }
}
