/*
 * Requests a single day's scoreboard, passing the date as the dates query parameter, and parses
 * its events into Match rows.
 */
package com.normelor.iptv.ui.sports

import java.util.Calendar
import org.json.JSONObject

internal suspend fun teamScoreboardRows(c: SportsCatalog.Category, day: Calendar): List<SportsRow.Match> =
    SportsFeeds.parseTeamEvents(
        JSONObject(SportsFeeds.espnGet("${SportsFeeds.espnBase(c)}/scoreboard?dates=${SportsFeeds.ymd(day)}")),
    )
