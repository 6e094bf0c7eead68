/*
 * Fetches EPG for the first channels of a category and reports completion once they are done.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

internal suspend fun HomeActivity.loadCategoryIntoEpgPriority(
    onComplete: (() -> Unit)?,
    channels: List<LiveStream>,
    priorityCount: Int,
    requested: Set<Int>,
    fetchLimiter: Semaphore,
    creds: XtreamCredentials,
) {
    // Waits for the first priorityCount channels before signalling completion.
    coroutineScope {
        // take caps at the list size, so a larger priorityCount fetches every channel, while zero
        // fetches none and onComplete runs at once.
        channels.take(priorityCount).forEach { stream ->
            HomeActivity.fetchChannel(requested, this@loadCategoryIntoEpgPriority, fetchLimiter, creds, this, stream)
        }
    }
    onComplete?.invoke()
}
