/*
 * Fetches each day's scoreboard concurrently with one async per day, and awaitAll returns the
 * pairs in batch order.
 */
package com.normelor.iptv.ui.sports

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.scoreboardsForBatch(
    batch: List<Calendar>,
    c: SportsCatalog.Category,
): List<Pair<Calendar, List<SportsRow>>> =
    batch.map { d -> async { scoreboardForDay(d, c) } }.awaitAll()
