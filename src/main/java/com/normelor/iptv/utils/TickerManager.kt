package com.normelor.iptv.utils

import android.content.Context
import android.util.Xml
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.ui.sports.SportsFeeds
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

/**
 * What the tickers show: sport news headlines from RSS feeds, and the scores of the fixtures
 * pinned on the Sports screen.
 */
object TickerManager {
    data class SportFeed(val id: String, val name: String, val rssUrl: String)

    /** A fixture pinned for the score ticker. */
    data class SelectedGame(val id: String, val league: String, val home: String, val away: String, val sport: String)

    /** One line of the score ticker. */
    data class LiveScore(val id: String, val text: String)

    val FEEDS = listOf(
        SportFeed("bbc", "BBC Sport", "https://feeds.bbci.co.uk/sport/rss.xml"),
        SportFeed("sky", "Sky Sports", "https://www.skysports.com/rss/12040"),
    )

    /** Whether the news ticker runs; kept for this session only. */
    var newsTickerEnabled = false

    /** Feed id to its headlines. */
    val sportHeadlines: MutableMap<String, List<String>> = LinkedHashMap()

    /** Every feed's headlines, one line for the news ticker. */
    fun headlinesText(): String = sportHeadlines.values.flatten().joinToString("     •     ")

    fun setSportHeadlines(map: Map<String, List<String>>) {
        sportHeadlines.clear()
        sportHeadlines.putAll(map)
    }

    /** The item titles of an RSS feed; none when it doesn't parse. */
    fun rssTitles(xml: String): List<String> = try {
        val parser = Xml.newPullParser().apply { setInput(StringReader(xml)) }
        val titles = mutableListOf<String>()
        var inItem = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") inItem = true
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "title" && inItem) {
                parser.nextText().trim().takeIf { it.isNotEmpty() }?.let { titles += it }
            }
        }
        titles
    } catch (e: Exception) {
        emptyList()
    }

    /** The pinned games on an ESPN scoreboard, one ticker line each. */
    fun scoreLines(json: String, selectedIds: Set<String>): List<LiveScore> =
        SportsFeeds.parseTeamEvents(JSONObject(json)).map { it.event }.filter { it.id in selectedIds }.map {
            LiveScore(it.id, "${it.homeTeam} ${it.homeScore}–${it.awayScore} ${it.awayTeam}  ${it.statusDetail}".trim())
        }

    /**
     * The score ticker's line for the pinned games; [collect] fetches their scoreboards (a
     * blocking ESPN round trip, run off the main thread).
     */
    suspend fun scoreTickerText(
        ctx: Context,
        collect: (Map<Pair<String, String>, List<SelectedGame>>, MutableList<LiveScore>, Set<String>) -> Unit,
    ): String {
        val pinned = getSelected(ctx)
        val scores = mutableListOf<LiveScore>()
        val ok = withContext(Dispatchers.IO) {
            runCatching { collect(pinned.groupBy { it.sport to it.league }, scores, pinned.map { it.id }.toSet()) }.isSuccess
        }
        return when {
            pinned.isEmpty() -> "Pin fixtures on the Sports screen to follow their scores here."
            !ok -> "Scores are unavailable right now."
            else -> scores.joinToString("     ") { it.text }.ifEmpty { "No scores yet for your pinned games." }
        }
    }

    private const val PREFS = "normelor_ticker"
    private const val KEY_PINNED = "pinned"
    private val gson = Gson()

    fun getSelected(ctx: Context): List<SelectedGame> {
        val json = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PINNED, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<SelectedGame>>() {}.type)
    }

    fun isSelected(ctx: Context, id: String): Boolean = getSelected(ctx).any { it.id == id }

    /** Pins the fixture, or unpins it when it is pinned already. */
    fun toggle(ctx: Context, game: SelectedGame) {
        val list = getSelected(ctx)
        val next = if (list.any { it.id == game.id }) list.filter { it.id != game.id } else list + game
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PINNED, gson.toJson(next)).apply()
    }
}
