/*
 * Fetches the RSS feed of each selected sport in turn, off the main thread. It stores the parsed
 * titles by feed id and then hands the whole map to TickerManager before refreshing the ticker
 * text.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.utils.TickerManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun TvModeActivity.loadSportHeadlines(selectedSports: List<TickerManager.SportFeed>) {
    val headlinesByFeed = mutableMapOf<String, List<String>>()
    selectedSports.forEach { sport ->
        try {
            // CancellationException is rethrown so that cancelling the coroutine still stops the
            // loop. Any other failure skips only this feed.
            val xml = withContext(Dispatchers.IO) {
                tickerHttp.newCall(
                    Request.Builder().url(sport.rssUrl)
                        .header("User-Agent", "Mozilla/5.0")
                        .build()
                ).execute().use { it.body?.string() ?: "" }
            }
            val headlines = parseRssTitles(xml)
            if (headlines.isNotEmpty()) headlinesByFeed[sport.id] = headlines
        } catch (e: CancellationException) { throw e } catch (_: Exception) { /* skip failed feeds */ }
    }
    // If every feed failed or returned no titles, the earlier headlines and the ticker text stay
    // as they were.
    if (headlinesByFeed.isNotEmpty()) {
        TickerManager.setSportHeadlines(headlinesByFeed)
        updateNewsTickerText()
    }
}
