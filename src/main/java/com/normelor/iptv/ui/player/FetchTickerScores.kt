/*
 * For each sport and league key, fetches that league's scoreboard JSON and appends the games
 * parsed against the selected ids to the caller's scores list.
 */
package com.normelor.iptv.ui.player

import com.normelor.iptv.ui.sports.SportsFeeds
import com.normelor.iptv.utils.TickerManager

fun fetchTickerScores(
    byLeague: Map<Pair<String, String>, List<TickerManager.SelectedGame>>,
    scores: MutableList<TickerManager.LiveScore>,
    activity: PlayerActivity,
    selectedIds: Set<String>
) {
    for ((sport, league) in byLeague.keys) {
        val json = SportsFeeds.espnGet("https://site.api.espn.com/apis/site/v2/sports/$sport/$league/scoreboard")
        scores.addAll(activity.parseTickerScores(json, selectedIds))
    }
}
