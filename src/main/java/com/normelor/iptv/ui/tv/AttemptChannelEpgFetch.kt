/*
 * Runs one full-EPG repository request for a stream while holding a permit from the given
 * semaphore.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgResponse
import com.normelor.iptv.data.model.XtreamCredentials
import kotlinx.coroutines.sync.Semaphore

internal suspend fun attemptChannelEpgFetch(
    limiter: Semaphore,
    activity: TvModeActivity,
    creds: XtreamCredentials,
    streamId: Int,
): Result<EpgResponse> {
    limiter.acquire()
    return try {
        activity.repository.getFullChannelEpg(creds.serverUrl, creds.username, creds.password, streamId)
    } finally {
        // In finally, so exceptions or cancellation never leak the permit.
        limiter.release()
    }
}
