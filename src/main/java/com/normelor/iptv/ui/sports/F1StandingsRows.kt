/*
 * Fetches the standings feed, takes the first child whose name contains Driver or Constructor (any
 * case), and maps each entry to one Item in feed order; a missing array or section gives an empty
 * list.
 */
package com.normelor.iptv.ui.sports

import org.json.JSONObject

/** Current F1 standings: standings is a list of children (Driver/Constructor), each with entries. */
internal suspend fun f1StandingsRows(c: SportsCatalog.Category, drivers: Boolean): List<SportsRow> {
    val root = JSONObject(
        SportsFeeds.espnGet("https://site.api.espn.com/apis/v2/sports/${c.espnSport}/${c.espnLeague}/standings")
    )
    val children = root.optJSONArray("children") ?: return emptyList()
    val kids = (0 until children.length()).map { children.getJSONObject(it) }
    val section = kids.firstOrNull {
        it.optString("name").contains(if (drivers) "Driver" else "Constructor", ignoreCase = true)
    } ?: return emptyList()
    val entries = section.optJSONObject("standings")?.optJSONArray("entries") ?: return emptyList()
    val out = mutableListOf<SportsRow>()
    for (i in 0 until entries.length()) {
        val e = entries.getJSONObject(i)
        // A missing athlete or team object becomes an empty one, so the id falls back to the entry
        // index.
        val ath = e.optJSONObject(if (drivers) "athlete" else "team") ?: JSONObject()
        val stats = e.optJSONArray("stats")
        // Rank falls back to position, so index 0 gives "1"; championshipPts wins over points,
        // else "0", giving for example "25 pts".
        out += SportsRow.Item(
            id = ath.optString("id", i.toString()),
            lead = SportsFeeds.stat(stats, "rank") ?: (i + 1).toString(),
            imageUrl = ath.optJSONObject("flag")?.optString("href").orEmpty(),
            title = ath.optString("displayName"),
            subtitle = if (drivers) ath.optJSONObject("flag")?.optString("alt").orEmpty() else "",
            trail = "${(SportsFeeds.stat(stats, "championshipPts") ?: SportsFeeds.stat(stats, "points") ?: "0").trim()} pts",
        )
    }
    return out
}
