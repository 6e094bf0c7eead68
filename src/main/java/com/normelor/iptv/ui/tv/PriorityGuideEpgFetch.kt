/*
 * Starts guide EPG fetches for the leading rows. Each row's streamId goes to
 * loadGuideEpgFetchChannel together with the shared requested set, the semaphore, the credentials
 * and the scope.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.ui.epg.EpgRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore

internal fun TvModeActivity.prefetchPriorityGuideEpg(
    scope: CoroutineScope,
    rows: List<EpgRow>,
    priorityCount: Int,
    requested: MutableSet<Int>,
    fetchLimiter: Semaphore,
    creds: XtreamCredentials
) {
    // If priorityCount is larger than the number of rows, take covers every row, and 0 covers
    // none; a negative count makes take throw.
    for (row in rows.take(priorityCount)) loadGuideEpgFetchChannel(requested, fetchLimiter, creds, scope, row.streamId)
}
