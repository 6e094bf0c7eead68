package com.normelor.iptv.utils

import android.app.Activity
import com.normelor.iptv.R
import com.normelor.iptv.ui.sports.SportsFeeds
import com.normelor.iptv.ui.widget.GoalFlashOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Watches the scores of the pinned fixtures and flashes the screen's goal overlay when one
 * changes.
 */
object GoalFlashManager {
    /** Whether the last poll found a pinned game in play. */
    var hasLiveGames = false
        private set
    private val lastScores = HashMap<String, Pair<String, String>>()

    suspend fun poll(activity: Activity) {
        val pinned = TickerManager.getSelected(activity)
        val ids = pinned.map { it.id }.toSet()
        val games = withContext(Dispatchers.IO) {
            pinned.map { it.sport to it.league }.distinct().flatMap { (sport, league) ->
                runCatching {
                    SportsFeeds.parseTeamEvents(JSONObject(SportsFeeds.espnGet(
                        "https://site.api.espn.com/apis/site/v2/sports/$sport/$league/scoreboard")))
                }.getOrDefault(emptyList())
            }
        }.map { it.event }.filter { it.id in ids }
        hasLiveGames = games.any { it.statusState == "in" }
        for (e in games) {
            val before = lastScores.put(e.id, e.homeScore to e.awayScore)
            if (before != null && before != (e.homeScore to e.awayScore)) {
                activity.findViewById<GoalFlashOverlay>(R.id.goal_flash_overlay)
                    ?.flash("GOAL!  ${e.homeTeam} ${e.homeScore} – ${e.awayScore} ${e.awayTeam}")
            }
        }
    }
}
