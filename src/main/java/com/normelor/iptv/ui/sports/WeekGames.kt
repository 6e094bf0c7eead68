package com.normelor.iptv.ui.sports

import org.json.JSONObject

/** Games of one week (scoreboard at a given season type + week). */
internal suspend fun SportsCatalog.Category.weekGames(seasonType: String, week: String): List<SportsRow.Match> {
    // seasonType and week go into the URL unencoded, so they must be query-safe tokens.
    val url = "${SportsFeeds.espnBase(this)}/scoreboard?seasontype=$seasonType&week=$week"
    return SportsFeeds.parseTeamEvents(JSONObject(SportsFeeds.espnGet(url)))
}
