/*
 * Turns ESPN scoreboard, calendar and event JSON and TheSportsDB day listings into display rows:
 * match rows, fight cards, F1 session items and day or week headers. Every ESPN request goes
 * through espnGet, which tries host and client routes in turn and records the index that worked in
 * preferredRoute. fetchJson is the single HTTP call for both services and rejects non-2xx replies
 * and bodies that are not JSON objects. The public suspend functions run blocking work on
 * Dispatchers.IO and check per-league in-memory maps (timed scoreboards, match days, weeks, past
 * boxing days) before fetching. Shared helpers such as isoToMs, teamLogo, firstNote and stat are
 * used by the match, UFC, F1 and boxing builders.
 */
package com.normelor.iptv.ui.sports

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sports data: ESPN's public JSON endpoints for scores, results, fixtures and
 * standings, and TheSportsDB for boxing.
 */
object SportsFeeds {

    // ESPN endpoint config. Requests go to both hosts over HTTP/1.1 with a
    // browser header set first, then over OkHttp's default client; the route
    // that last worked is tried first next time.
    private const val PRIMARY_HOST = "site.api.espn.com"
    /**
     * espnGet swaps this host in for PRIMARY_HOST by text replacement, so an ESPN url only reaches
     * the alternate host if it was built on PRIMARY_HOST, as espnBase does.
     */
    private const val ALT_HOST = "site.web.api.espn.com"
    /**
     * Sent as the l query parameter of TheSportsDB eventsday call in boxingDay.
     */
    private const val BOXING_LEAGUE = 4445
    private const val TSDB = "https://www.thesportsdb.com/api/v1/json/3"
    /**
     * Sent as User-Agent on every fetchJson request, TheSportsDB calls included, not only ESPN
     * ones.
     */
    private const val ESPN_USER_AGENT =
        "Mozilla/5.0 (Linux; Android 14; Pixel 9a) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"

    /** Index into [routes] of the route that last succeeded. */
    @Volatile
    internal var preferredRoute = 0

    /**
     * Limited to HTTP/1.1 so that the first two routes always use that protocol; both clients give
     * up after 8 s to connect or 8 s between reads.
     */
    private val clientH1: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()
    /**
     * Keeps OkHttp's default protocol list, so HTTP/2 is used where the server offers it;
     * boxingDay also uses this client for TheSportsDB.
     */
    private val clientH2: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .build()

    /** Tried in order: both hosts HTTP/1.1 (browser headers), then both on H2. */
    private val routes = listOf(
        PRIMARY_HOST to clientH1, ALT_HOST to clientH1,
        PRIMARY_HOST to clientH2, ALT_HOST to clientH2,
    )

    /**
     * Keyed by "league:ymd(day)"; the value pairs the wall-clock millis of the fetch with the
     * rows, and teamScoreboard measures age against that first element.
     */
    private val scoreboardCache = mutableMapOf<String, Pair<Long, List<SportsRow>>>()

    /** GETs an ESPN JSON url over each route in turn, preferred route first. */
    fun espnGet(url: String): String {
        // Holds the most recent failure so the caller sees the error from the last route tried.
        var last: Exception? = null
        // Route indices are visited in the order EspnRouteComparator gives; routes[i] and
        // preferredRoute both refer to positions in the fixed four-entry list.
        for (i in routes.indices.sortedWith(EspnRouteComparator())) {
            val (host, client) = routes[i]
            try {
                // For the primary route the url is unchanged; for the alternate host every
                // occurrence of PRIMARY_HOST is replaced.
                val body = fetchJson(client, url.replace(PRIMARY_HOST, host), espnHeaders = true)
                // Written only on success, so a failing route never becomes the preferred one.
                preferredRoute = i
                return body
            } catch (e: Exception) {
                last = e
            }
        }
        // With four routes, last is always set once the loop ends; the IOException fallback only
        // applies to an empty route list.
        throw last ?: IOException("ESPN request failed")
    }

    /** Fetches [url] and returns the body, which must be a JSON object. */
    private fun fetchJson(client: OkHttpClient, url: String, espnHeaders: Boolean): String {
        // header() replaces any earlier value with the same name, so each header is sent once.
        val builder = Request.Builder().url(url)
            .header("User-Agent", ESPN_USER_AGENT)
            .header("Accept", "application/json, text/plain, */*")
            .header("Accept-Language", "")
        if (espnHeaders) {
            builder.header("Referer", "https://www.espn.com/")
            builder.header("Origin", "https://www.espn.com")
            builder.header("", "\"Chromium\";v=\"124\", \"Google Chrome\";v=\"124\", \"Not-A.Brand\";v=\"99\"")
            builder.header("sec-ch-ua-mobile", "?1")
            builder.header("sec-ch-ua-platform", "\"Android\"")
            builder.header("sec-fetch-dest", "empty")
            builder.header("sec-fetch-mode", "cors")
            builder.header("sec-fetch-site", "same-site")
        }
        // use closes the response on both the return and the throw paths, which frees the
        // connection for reuse.
        return client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string() ?: ""
            // The body is read before the status check, but only the status code goes into the
            // exception message.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A 2xx reply whose body does not start with "{" after leading whitespace, such as an
            // HTML page or a bare array, counts as a failure, so espnGet moves on to the next
            // route.
            if (!text.trimStart().startsWith("{")) throw IOException("unexpected reply")
            text
        }
    }

    /**
     * Always built on PRIMARY_HOST so espnGet can rewrite the host per route.
     */
    internal fun espnBase(c: SportsCatalog.Category): String =
        "https://site.api.espn.com/apis/site/v2/sports/${c.espnSport}/${c.espnLeague}"

    /** UTC ISO timestamp to epoch millis; 0 when no known format matches. */
    internal fun isoToMs(iso: String): Long {
        // parse(String) reads from the start and need not consume the whole input, but a literal
        // mismatch throws ParseException; "T19:30:00Z" fails the first pattern where ':' meets the
        // expected 'Z', then matches the second.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss")) {
            try {
                // A new formatter is created on each attempt because SimpleDateFormat instances
                // are not thread-safe and this runs on IO threads.
                val format = SimpleDateFormat(pattern, Locale.US)
                // All three patterns, including the third with no zone, are read as UTC.
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.parse(iso)?.let { return it.time }
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        // 0 is the "unknown" sentinel; timeOf and dayTimeOf skip formatting for any value that is
        // not positive.
        return 0L
    }

    /**
     * Formats in the device's default time zone with UK locale conventions.
     */
    private fun fmt(pattern: String, ms: Long): String =
        SimpleDateFormat(pattern, Locale.UK).format(Date(ms))

    fun timeOf(ms: Long): String = if (ms > 0L) fmt("", ms) else ""

    fun dayTimeOf(ms: Long): String = if (ms > 0L) fmt("", ms) else ""

    internal fun ymd(cal: Calendar): String = SimpleDateFormat("", Locale.US).format(cal.time)

    /**
     * Unlike ymd, which uses the device zone, this formats in UTC, so near midnight the two can
     * name different days.
     */
    internal fun ymdUtc(ms: Long): String {
        val format = SimpleDateFormat("", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(ms))
    }

    /**
     * A league's scoreboard for one calendar day. Cached for a minute (half an
     * hour for past days) unless [fresh] is set.
     */
    suspend fun teamScoreboard(
        c: SportsCatalog.Category,
        day: Calendar,
        fresh: Boolean = false,
    ): List<SportsRow> {
        // Each league and local day gets its own cache entry.
        val key = "${c.espnLeague}:${ymd(day)}"
        val dayKey = ymd(day)
        val todayKey = ymd(Calendar.getInstance())
        // Compares the two ymd strings lexically; a day ordered before today gets a 1,800,000 ms
        // TTL, and today or a later day gets 60,000 ms.
        val ttl = if (dayKey < todayKey) 30 * 60_000L else 60_000L
        if (!fresh) scoreboardCache[key]?.let { (at, rows) ->
            if (System.currentTimeMillis() - at < ttl) return rows
        }
        // The network call runs on the IO dispatcher, so the cache map is read and written from
        // whichever thread resumes the coroutine.
        val rows = withContext(Dispatchers.IO) { teamScoreboardRows(c, day) }
        scoreboardCache[key] = System.currentTimeMillis() to rows
        return rows
    }

    /**
     * Events missing competitions, competitors, a status type or either team object are skipped
     * rather than emitted as partial rows.
     */
    internal fun parseTeamEvents(json: JSONObject): List<SportsRow.Match> {
        val rows = mutableListOf<SportsRow.Match>()
        // With no events array, the result is an empty list rather than an error.
        val events = json.optJSONArray("events") ?: return rows
        for (i in 0 until events.length()) {
            val ev = events.getJSONObject(i)
            // Only the first competition of each event is read.
            val comp = ev.optJSONArray("competitions")?.optJSONObject(0) ?: continue
            val competitors = comp.optJSONArray("competitors") ?: continue
            val status = comp.optJSONObject("status")?.optJSONObject("type") ?: continue
            val state = status.optString("state")
            val startMs = isoToMs(ev.optString("date"))
            val desc = status.optString("description")
            // A non-blank note headline takes priority; otherwise the status description chooses
            // the note.
            val knockoutNote = firstNote(comp) ?: when {
                desc.contains("penalt", ignoreCase = true) -> ""
                desc.contains("", ignoreCase = true) || desc.contains("extra time", ignoreCase = true) -> ""
                else -> ""
            }
            var homeT: JSONObject? = null; var awayT: JSONObject? = null
            // Any competitor whose homeAway is not "home" is taken as away, and when there are
            // more than two the last one of each side wins.
            for (k in 0 until competitors.length()) {
                val t = competitors.getJSONObject(k)
                if (t.optString("homeAway") == "home") homeT = t else awayT = t
            }
            val home = homeT?.optJSONObject("team") ?: continue
            val away = awayT?.optJSONObject("team") ?: continue
            rows += SportsRow.Match(
                MatchEvent(
                    id = ev.optString("", "$i"),
                    homeTeam = home.optString("shortDisplayName").ifEmpty { home.optString("displayName") },
                    awayTeam = away.optString("shortDisplayName").ifEmpty { away.optString("displayName") },
                    homeLogoUrl = teamLogo(home),
                    awayLogoUrl = teamLogo(away),
                    homeScore = homeT?.optString("score").orEmpty(),
                    awayScore = awayT?.optString("score").orEmpty(),
                    statusState = state,
                    statusDetail = if (state == "") timeOf(startMs) else status.optString("shortDetail"),
                    note = knockoutNote,
                    startMs = startMs,
                ),
            )
        }
        // Rows keep the order of the events array.
        return rows
    }

    // -- Match days paging --------------------------------------------------

    private val matchDayCache = mutableMapOf<String, List<String>>()

    /** All dates of the league's season that have matches. */
    private suspend fun matchDays(c: SportsCatalog.Category): List<String> {
        // Hits are served for the life of the process, with no expiry.
        matchDayCache[c.espnLeague]?.let { return it }
        val days = withContext(Dispatchers.IO) { matchDayDates(c) }
        // Empty lists are cached too, so a league without a match-day list falls back to probing
        // on every later call without asking ESPN again.
        matchDayCache[c.espnLeague] = days
        return days
    }

    /**
     * The nearest date with fixtures from [from] in direction [dir] (>0 forward,
     * <0 back), skipping [from] itself unless [includeFrom]; null when nothing is
     * found. Uses the league's match-day list when ESPN has one, otherwise probes
     * the scoreboards a week at a time.
     */
    suspend fun findMatchDay(c: SportsCatalog.Category, from: Calendar, dir: Int, includeFrom: Boolean): Calendar? {
        // The clone leaves the caller's Calendar untouched; with includeFrom false and dir 1, a
        // Saturday anchor becomes the Sunday after it.
        val anchor = (from.clone() as Calendar).apply {
            if (!includeFrom) add(Calendar.DAY_OF_YEAR, dir)
        }
        val days = matchDays(c)
        // An empty list means the league gives no match-day list; the weekly probe below runs
        // instead.
        if (days.isNotEmpty()) {
            val fromKey = ymd(anchor)
            // Relies on days being sorted ascending and on ymd strings sorting by date: going
            // forward, the first day at or after the anchor is taken, and going back, the last day
            // at or before it.
            val key = if (dir > 0) days.firstOrNull { it >= fromKey } else days.lastOrNull { it <= fromKey }
            // A key that fails to parse gives null, the same as no match.
            return key?.let { k ->
                SimpleDateFormat("", Locale.US).parse(k)?.let {
                    Calendar.getInstance().apply { time = it }
                }
            }
        }
        // No match-day list: look at whole weeks at a time — 7 parallel
        // scoreboards per batch, for up to nine weeks.
        repeat(9) { batch ->
            val dayCals = (0 until 7).map { offset ->
                (anchor.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, dir * (batch * 7 + offset)) }
            }
            // Batch b covers offsets b*7 through b*7+6 times dir, so batch 0 starts at the anchor
            // itself; nine batches reach 63 days out, and the first pair in the returned order
            // with non-empty rows wins.
            val found = coroutineScope { scoreboardsForBatch(dayCals, c) }
            found.firstOrNull { it.second.isNotEmpty() }
                ?.let { return it.first }
        }
        // Returned once nine batches turn up no fixtures.
        return null
    }

    // -- Week pager -----------------------------------------------------------

    private val weekCache = mutableMapOf<String, List<CalendarEvent>>()

    /** The season's weeks / stages — the pager maps directly onto ESPN's calendar. */
    suspend fun weeks(c: SportsCatalog.Category): List<CalendarEvent> {
        weekCache[c.espnLeague]?.let { return it }
        val list = withContext(Dispatchers.IO) { c.seasonWeeks() }
        if (list.isNotEmpty()) weekCache[c.espnLeague] = list
        return list
    }

    /**
     * Games of one week by kickoff, under a header per day. The event id is
     * "seasonType:week"; the week defaults to 1.
     */
    suspend fun week(c: SportsCatalog.Category, ev: CalendarEvent): List<SportsRow> {
        // "2:5" yields season type "2" and week "5"; an id with no colon, such as "3", yields week
        // "1".
        val (seasonTypeId, weekNum) = ev.id.split(":").let { it[0] to it.getOrElse(1) { "1" } }
        val rows = withContext(Dispatchers.IO) { c.weekGames(seasonTypeId, weekNum) }
        // Sorted before grouping because groupBy keeps first-appearance order, which makes the day
        // headers come out in kickoff order.
        val byKickoff = rows.sortedWith(WeekStartComparator())
        // Group by day.
        val out = mutableListOf<SportsRow>()
        for ((dayLabel, games) in byKickoff.groupBy { fmt("", it.event.startMs) }) {
            // The subtitle counts the day's games, for example "1 game" or "3 games".
            out += SportsRow.Header(dayLabel, "${games.size} ${if (games.size == 1) "game" else "games"}")
            out += games
        }
        return out
    }

    // -- Shared parsing -------------------------------------------------------

    private fun firstNote(comp: JSONObject): String? =
        comp.optJSONArray("notes")?.let { notes ->
            (0 until notes.length())
                .mapNotNull { notes.optJSONObject(it)?.optString("headline")?.takeIf(String::isNotBlank) }
                .firstOrNull()
        }

    /**
     * Uses the team's "logo" string, then the first entry's href in "logos", else an empty string.
     */
    private fun teamLogo(team: JSONObject): String =
        team.optString("logo").ifEmpty {
            team.optJSONArray("logos")?.optJSONObject(0)?.optString("href").orEmpty()
        }

    /** League tables. */
    suspend fun teamStandings(c: SportsCatalog.Category): List<SportsRow> =
        withContext(Dispatchers.IO) { c.teamStandings() }

    /** Pull a named stat out of one competitor's statistics array. */
    internal fun stat(stats: JSONArray?, name: String): String? =
        stats?.let { arr ->
            (0 until arr.length()).firstNotNullOfOrNull { i ->
                val o = arr.optJSONObject(i)
                // Returns the displayValue of the first entry whose name matches; null when stats
                // is null or nothing matches.
                if (o?.optString("name") == name) o.optString("displayValue") else null
            }
        }

    // -- Calendar rail ----------------------------------------------------------

    internal val calendars = mutableMapOf<String, List<CalendarEvent>>()

    /**
     * Returns the league's list from calendars when one is present, else loads it through
     * calendarEvents on IO.
     */
    suspend fun calendar(c: SportsCatalog.Category): List<CalendarEvent> =
        calendars[c.espnLeague] ?: withContext(Dispatchers.IO) { calendarEvents(c) }

    /** Index of the first round that hasn't ended (six hours' grace), else the last round. */
    fun currentIndex(cal: List<CalendarEvent>): Int {
        // Example: a round that ended five hours ago still satisfies endMs + 21,600,000 >= now, so
        // it stays current.
        val now = System.currentTimeMillis()
        val upcoming = cal.indexOfFirst { it.endMs + 6 * 3600_000L >= now }
        // An empty list gives -1 from both branches, so callers must check before indexing.
        return if (upcoming >= 0) upcoming else cal.lastIndex
    }

    /** One round's full event JSON, or null. */
    private suspend fun eventJson(c: SportsCatalog.Category, ev: CalendarEvent): JSONObject? =
        withContext(Dispatchers.IO) { eventJson(ev, c) }

    /**
     * Each competition is one bout: the first competitor fills the home side and the second the
     * away side, and the score fields show the records rather than scores.
     */
    suspend fun ufcCard(c: SportsCatalog.Category, ev: CalendarEvent): List<SportsRow> {
        val json = eventJson(c, ev) ?: return emptyList()
        val comps = json.optJSONArray("competitions") ?: return emptyList()
        val cards = mutableListOf<MatchEvent>()
        for (i in 0 until comps.length()) {
            val comp = comps.getJSONObject(i)
            // Bouts with fewer than two competitors are dropped.
            val cs = comp.optJSONArray("competitors")?.takeIf { it.length() >= 2 } ?: continue
            val a = cs.getJSONObject(0); val b = cs.getJSONObject(1)
            val st = comp.optJSONObject("status")
            val state = st?.optJSONObject("type")?.optString("state").orEmpty()
            val startMs = isoToMs(comp.optString("date"))
            // A positive period gives a label such as "2 3:12" (period, then displayClock); 0 or a
            // missing status gives "Final".
            val period = st?.optInt("period") ?: 0
            cards += MatchEvent(
                id = comp.optString("", "$i"),
                homeTeam = fighterName(a), awayTeam = fighterName(b),
                // The ESPN fighter object carries country FLAG art, not headshots.
                homeLogoUrl = a.optJSONObject("athlete")?.optJSONObject("flag")?.optString("href").orEmpty(),
                awayLogoUrl = b.optJSONObject("athlete")?.optJSONObject("flag")?.optString("href").orEmpty(),
                homeScore = record(a), awayScore = record(b),
                statusState = state,
                statusDetail = if (state == "") timeOf(startMs) else st?.optJSONObject("type")?.optString("shortDetail").orEmpty(),
                note = comp.optJSONObject("type")?.optString("abbreviation").orEmpty(),
                finalLabel = if (period > 0) "$period ${st?.optString("displayClock").orEmpty()}" else "Final",
                homeWinner = a.optBoolean("winner"),
                awayWinner = b.optBoolean("winner"),
                isFight = true,
                startMs = startMs,
            )
        }
        // Card sections by start time, descending — the main card is the FIRST
        // time block, prelims the next; bouts are listed in reverse inside each.
        val times = cards.map { it.startMs }.distinct().sortedDescending()
        // Distinct start times, latest first, become sections: the latest is "Main card", the next
        // "Prelims", and all later ones "Early prelims"; a single time gives one "Fight card"
        // section.
        return buildList {
            for ((idx, ms) in times.withIndex()) {
                // Each section lists its bouts in the reverse of their JSON order.
                val bouts = cards.filter { it.startMs == ms }.reversed()
                val title = when {
                    times.size == 1 -> "Fight card"
                    idx == 0 -> "Main card"
                    idx == 1 -> "Prelims"
                    else -> "Early prelims"
                }
                // The subtitle is dayTimeOf(ms) followed directly by the bout count.
                add(SportsRow.Header(title, "${dayTimeOf(ms)}${bouts.size} bouts"))
                bouts.forEach { add(SportsRow.Match(it)) }
            }
        }
    }

    /**
     * Prefers displayName, then fullName, else an empty string.
     */
    private fun fighterName(competitor: JSONObject): String =
        competitor.optJSONObject("athlete")?.let {
            it.optString("displayName").ifEmpty { it.optString("fullName") }
        }.orEmpty()

    /**
     * The first record's summary, or an empty string.
     */
    private fun record(competitor: JSONObject): String =
        competitor.optJSONArray("records")?.optJSONObject(0)?.optString("summary").orEmpty()

    /** A Grand Prix weekend under one header, sessions newest first. */
    suspend fun f1Weekend(c: SportsCatalog.Category, ev: CalendarEvent): List<SportsRow> {
        // A round with no event JSON or no competitions yields an empty list, with no header.
        val event = eventJson(c, ev) ?: return emptyList()
        // Falls back to the calendar label when the event has no name.
        val weekHeader = event.optString("name", ev.label)
        val circuit = event.optJSONObject("circuit")
        val circuitName = circuit?.optString("fullName")?.takeIf(String::isNotBlank)
        val country = circuit?.optJSONObject("address")?.optString("country")?.takeIf(String::isNotBlank)
        // Blank or missing parts are dropped, giving "circuit, country", a single part, or an
        // empty string.
        val headerMeta = listOfNotNull(circuitName, country).joinToString(", ")
        // The raw country, not blank-filtered; when it is empty, searchA falls back to the week
        // header.
        val countryCode = circuit?.optJSONObject("address")?.optString("country").orEmpty()
        val comps = event.optJSONArray("competitions") ?: return emptyList()
        val items = mutableListOf<SportsRow.Item>()
        for (i in 0 until comps.length()) {
            val comp = comps.getJSONObject(i)
            val sessionName = sessionName(comp.optJSONObject("type")?.optString("abbreviation").orEmpty())
            val status = comp.optJSONObject("status")?.optJSONObject("type")
            val state = status?.optString("state").orEmpty()
            val startMs = isoToMs(comp.optString("date"))
            val competitors = comp.optJSONArray("competitors") ?: JSONArray()
            // The order comes from F1WeekendOrderComparator; subtitle and session both depend on
            // it.
            val ranked = (0 until competitors.length()).map { competitors.getJSONObject(it) }
                .sortedWith(F1WeekendOrderComparator())
            val names = ranked.map { it.optJSONObject("athlete")?.optString("displayName").orEmpty() }
                .filter(String::isNotBlank)
            // The top three as "1. Surname"; a name with no space stays whole.
            val surnames = names.take(3).mapIndexed { idx, name -> "${idx + 1}. ${name.substringAfterLast(' ')}" }
            items += SportsRow.Item(
                id = comp.optString("", "$i"),
                lead = sessionTag(comp.optJSONObject("type")?.optString("abbreviation").orEmpty()),
                title = sessionName,
                // Ordered results are the row's whole point — never truncated;
                // other sessions show the day instead of an empty line.
                subtitle = if (state != "" && names.isNotEmpty()) surnames.joinToString("   ") else fmt("EEEE d MMM", startMs),
                trail = if (state == "") "LIVE" else if (state == "post") "Final" else timeOf(startMs),
                live = state == "",
                done = state == "post",
                session = names.takeIf { it.isNotEmpty() }?.let { list ->
                    F1Session(sessionName, weekHeader, list.mapIndexed { idx, name -> "${idx + 1}.  $name" })
                },
                searchA = countryCode.ifEmpty { weekHeader },
                searchB = "Formula F1 Grand Prix",
                startMs = startMs,
            )
        }
        // Newest session first.
        val sorted = items.sortedWith(F1WeekendStartComparator())
        // The weekend header always comes first, followed by the sessions as
        // F1WeekendStartComparator orders them.
        return listOf(SportsRow.Header(weekHeader, headerMeta)) + sorted
    }

    /** F1 session code for the pill. */
    private fun sessionTag(abbr: String): String = when (abbr.lowercase()) {
        "sprint" -> ""
        "sprint qual", "sq", "sprintqual" -> ""
        "spr" -> ""
        "qual" -> ""
        "race" -> ""
        else -> abbr.uppercase().take(3)
    }

    /** Readable F1 session names. */
    private fun sessionName(abbr: String): String = when (abbr.lowercase()) {
        "fp1" -> "Practice 1"; "fp2" -> "Practice 2"; "fp3" -> "Practice 3"
        "qual" -> "Qualifying"; "spr" -> "Sprint"; "race" -> "Race"
        "sprint" -> "Sprint"; "sq", "sprint qual", "sprintqual" -> "Sprint Qualifying"
        else -> abbr.ifEmpty { "Session" }
    }

    // -- Standings --------------------------------------------------------------

    suspend fun f1Standings(c: SportsCatalog.Category, drivers: Boolean): List<SportsRow> =
        withContext(Dispatchers.IO) { f1StandingsRows(c, drivers) }

    /** Past days' boxing rows, keyed by date. */
    private val boxingDays = ConcurrentHashMap<String, List<SportsRow.Item>>()

    /** Boxing events for the seven days from [weekStart], with a header per day. */
    suspend fun boxingWeek(weekStart: Calendar): List<SportsRow> = fetchBoxingWeek(weekStart)

    /** One DAY's fight cards — memoised once past, so rolling back is free; null when the fetch fails. */
    internal fun boxingDay(day: Calendar): List<SportsRow.Item>? {
        // The day is formatted in the device zone, and that date is what gets sent to TheSportsDB.
        val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)
        // "Past" means more than 86,400,000 ms before now, so today and yesterday are always
        // fetched again.
        val past = day.timeInMillis < System.currentTimeMillis() - 86_400_000L
        if (past) {
            // Only past days are read from or written to the memo; the map is concurrent because
            // several days may be fetched at once.
            boxingDays[dateKey]?.let { return it }
        }
        // Any failure, whether network, HTTP status or a non-object body, returns null and leaves
        // nothing cached, so the next call retries.
        val json = try {
            JSONObject(fetchJson(clientH2, "$TSDB/eventsday.php?d=$dateKey&l=$BOXING_LEAGUE", espnHeaders = false))
        } catch (e: Exception) {
            return null
        }
        // A missing events array gives an empty list, which is cached for past days like any other
        // result.
        val events = json.optJSONArray("events") ?: JSONArray()
        val rows = (0 until events.length()).map { i ->
            val e = events.getJSONObject(i)
            val title = e.optString("strEvent")
            // org.json's optString turns a JSON null into the text "null", so that text is treated
            // as absent here and on the lines below.
            val stamp = e.optString("strTimestamp").takeIf { it.isNotBlank() && it != "null" }
            // Without a timestamp, the time is built from dateEvent and the first eight characters
            // of strTime; an unparseable result gives 0.
            val ms = stamp?.let(::isoToMs) ?: isoToMs(e.optString("dateEvent") + "" + e.optString("strTime").take(8))
            val location = listOf("strVenue", "strCity", "strCountry")
                .map { e.optString(it) }.filter { it.isNotBlank() && it != "null" }.joinToString(", ")
            val result = e.optString("strResult").takeIf { it.isNotBlank() && it != "null" }
            // A time starting with 00:00 is treated as unknown, so the trail stays empty instead
            // of showing midnight.
            val exactTime = e.optString("strTime").let { it.isNotBlank() && it != "null" && !it.startsWith("00:00") }
            val (home, away) = splitFighters(title)
            SportsRow.Item(
                id = e.optString("idEvent", "$dateKey-$i"),
                title = title,
                subtitle = result?.lineSequence()?.firstOrNull()?.take(140) ?: location,
                trail = result?.let { "Result" } ?: if (exactTime) timeOf(ms) else "",
                done = result != null,
                searchA = home,
                searchB = away,
                startMs = ms,
            )
        }.sortedWith(BoxingDayComparator())
        if (past) boxingDays[dateKey] = rows
        return rows
    }

    /**
     * Splits an event title into the two fighters' last names; the second is
     * empty when the title doesn't split.
     */
    private fun splitFighters(title: String): Pair<String, String> {
        val versus = Regex("", RegexOption.IGNORE_CASE)
        // A limit of 0 means no limit, so a title with several matches splits into more than two
        // parts, and only the first two are used.
        val parts = versus.split(title, limit = 0)
        // A title that does not split returns whole as the first name.
        if (parts.size < 2) return title to ""
        // The first fighter is the last token of the part before the separator.
        val home = parts[0].trim().split(*charArrayOf()).last()
        // The second fighter is the last token that survives the filter, or the raw second part
        // when none does.
        val away = parts[1].trim().split(*charArrayOf()).filter { !Regex("").matches(it) }.lastOrNull() ?: parts[1]
        return home to away
    }
}
