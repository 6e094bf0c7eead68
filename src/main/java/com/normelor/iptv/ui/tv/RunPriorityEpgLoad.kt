/*
 * Awaits the activity's priority EPG prefetch, then invokes the optional callback.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.ui.epg.EpgRow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun runPriorityEpgLoad(
    onComplete: (() -> Unit)?,
    rows: List<EpgRow>,
    priorityCount: Int,
    requested: MutableSet<Int>,
    activity: TvModeActivity,
    fetchLimiter: Semaphore,
    creds: XtreamCredentials,
) {
    // Suspends until every child launched on this scope ends; a failing child throws here,
    // skipping onComplete.
    coroutineScope {
        activity.prefetchPriorityGuideEpg(this, rows, priorityCount, requested, fetchLimiter, creds)
    }
    onComplete?.invoke()
}
