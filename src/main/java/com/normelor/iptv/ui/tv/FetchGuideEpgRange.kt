/*
 * Starts EPG loads for guide rows near a visible index range via loadGuideEpgFetchChannel, in the
 * activity's lifecycle scope.
 */
package com.normelor.iptv.ui.tv

import androidx.lifecycle.lifecycleScope
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.ui.epg.EpgRow
import kotlinx.coroutines.sync.Semaphore

internal fun fetchGuideEpgRange(
    range: IntRange,
    rows: List<EpgRow>,
    activity: TvModeActivity,
    requested: MutableSet<Int>,
    fetchLimiter: Semaphore,
    creds: XtreamCredentials,
) {
    // Prefetch a few rows above and more rows below the visible range.
    val start = (range.first - 5).coerceAtLeast(0)
    // Range 10..20 over 25 rows gives 5..24; with no rows end is -1, so nothing loads.
    val end = (range.last + 15).coerceAtMost(rows.size - 1)
    (start..end).forEach { i ->
        loadGuideEpgFetchChannel(requested, activity, fetchLimiter, creds, activity.lifecycleScope, rows[i].streamId)
    }
}
