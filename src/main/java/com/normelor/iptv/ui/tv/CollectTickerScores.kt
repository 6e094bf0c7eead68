/*
 * Builds one scoreboard URL for each sport/league key in byLeague. It parses each response with
 * selectedIds and appends the parsed games to the caller's scores list.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.ui.sports.SportsFeeds
import com.normelor.iptv.utils.TickerManager

/** Fetches scoreboards for every requested league and appends parsed games. */
fun TvModeActivity.collectTickerScores(
    byLeague: Map<Pair<String, String>, List<TickerManager.SelectedGame>>,
    scores: MutableList<TickerManager.LiveScore>,
    selectedIds: Set<String>
) {
    byLeague.keys.forEach { (sport, league) ->
        val url = "https://site.api.espn.com/apis/site/v2/sports/$sport/$league/scoreboard"
        // No try block surrounds this line. Any exception from the fetch or the parse propagates
        // and stops the leagues that remain.
        scores += parseTickerScores(SportsFeeds.espnGet(url), selectedIds)
    }
}
