/*
 * Fetches the league standings feed and flattens it into one list of standing rows. When the
 * category has groups, each child group adds a heading row followed by its teams' rows; otherwise
 * only the first child's entries are read. The nested helper appends to the shared output list, so
 * headings and teams stay in feed order.
 */
package com.normelor.iptv.ui.sports

import org.json.JSONArray
import org.json.JSONObject

/** Team standings, sectioned into group headings when the league has them. */
internal suspend fun SportsCatalog.Category.teamStandings(): List<SportsRow> {
    val root = JSONObject(
        SportsFeeds.espnGet("https://site.api.espn.com/apis/v2/sports/$espnSport/$espnLeague/standings"),
    )
    val out = mutableListOf<SportsRow>()
    // A feed without a children array yields an empty list.
    val children = root.optJSONArray("children") ?: return out

    fun addEntries(entries: JSONArray?) {
        if (entries == null) return
        for (i in 0 until entries.length()) {
            // getJSONObject throws if an entry is not an object, while a missing team only skips
            // that entry.
            val e = entries.getJSONObject(i)
            val team = e.optJSONObject("team") ?: continue
            val stats = e.optJSONArray("stats")
            // Missing or non-numeric counts become 0, so with no gamesPlayed stat, 3 wins, 1 loss
            // and 2 ties give 6 played.
            val w = SportsFeeds.stat(stats, "wins")?.toIntOrNull() ?: 0
            val l = SportsFeeds.stat(stats, "losses")?.toIntOrNull() ?: 0
            val t = SportsFeeds.stat(stats, "ties")?.toIntOrNull() ?: 0
            // Rank follows the entry's position in the feed; games played falls back to W+L+T.
            out += SportsRow.Standing(
                StandingEntry(
                    i + 1,
                    team.optString("shortDisplayName").ifEmpty { team.optString("displayName") },
                    team.optJSONArray("logos")?.optJSONObject(0)?.optString("href").orEmpty(),
                    SportsFeeds.stat(stats, "gamesPlayed")?.toIntOrNull() ?: (w + l + t),
                    w,
                    t,
                    l,
                    SportsFeeds.stat(stats, "pointDifferential") ?: "0",
                    SportsFeeds.stat(stats, "points")?.toIntOrNull() ?: w,
                ),
            )
        }
    }

    if (hasGroups) {
        for (i in 0 until children.length()) {
            val group = children.getJSONObject(i)
            // A heading row has rank 0 and the true flag, and an unnamed third group becomes
            // "Group C".
            out += SportsRow.Standing(
                StandingEntry(0, "", "", 0, 0, 0, 0, "", 0, true,
                    group.optString("name").ifEmpty { "Group ${'A' + i}" }),
            )
            addEntries(group.optJSONObject("standings")?.optJSONArray("entries"))
        }
    } else {
        addEntries(children.optJSONObject(0)?.optJSONObject("standings")?.optJSONArray("entries"))
    }
    return out
}
