package com.normelor.iptv.ui.sports

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Fetches boxing fights for 7 consecutive days in parallel and groups them under day
// headers; fails only when no day could be fetched at all.
internal suspend fun fetchBoxingWeek(weekStart: Calendar): List<SportsRow> {
    // Each offset clones weekStart, so the caller's Calendar is never changed; offset 0 is
    // weekStart's own day.
    val days = (0 until 7).map { (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, it) } }
    val perDay = coroutineScope { days.map { day -> async(Dispatchers.IO) { day to SportsFeeds.boxingDay(day) } }.awaitAll() }
    // A null result means that day's fetch failed, while an empty list still counts as a success.
    if (perDay.all { it.second == null }) throw IOException("TheSportsDB unavailable")
    // Days without fights get no header.
    return perDay.flatMap { (day, fights) ->
        if (fights.isNullOrEmpty()) emptyList()
        else listOf<SportsRow>(SportsRow.Header(SimpleDateFormat("EEEE d MMMM", Locale.UK).format(day.time))) + fights
    }
}
