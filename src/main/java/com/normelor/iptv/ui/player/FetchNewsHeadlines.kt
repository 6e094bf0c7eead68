/*
 * Downloads each selected sport's RSS feed in turn on the IO dispatcher, extracts titles with the
 * activity's parser, and keeps non-empty results keyed by feed id. TickerManager and the ticker
 * text are updated only when at least one feed gave titles, so if every feed fails, neither is
 * touched.
 */
package com.normelor.iptv.ui.player

import com.normelor.iptv.utils.TickerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun fetchNewsHeadlines(
    activity: PlayerActivity,
    selectedSports: List<TickerManager.SportFeed>
) {
    val allHeadlines = mutableMapOf<String, List<String>>()

    for (feed in selectedSports) {
        try {
            // A null response body is read as an empty string.
            val xml = withContext(Dispatchers.IO) {
                activity.tickerHttp.newCall(
                    Request.Builder()
                        .url(feed.rssUrl)
                        .header("User-Agent", "Mozilla/5.0")
                        .build()
                ).execute().use { it.body?.string().orEmpty() }
            }
            val titles = activity.parseRssTitles(xml)
            if (titles.isNotEmpty()) {
                allHeadlines[feed.id] = titles
            }
        } catch (e: Exception) {
            // A failing feed is skipped; the remaining feeds are still fetched.
        }
    }

    if (allHeadlines.isNotEmpty()) {
        TickerManager.setSportHeadlines(allHeadlines)
        activity.updateNewsTickerText()
    }
}
