/*
 * Fetches a stream's full EPG from the repository while holding one permit of the given semaphore.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.EpgResponse
import com.normelor.iptv.data.model.XtreamCredentials
import kotlinx.coroutines.sync.Semaphore

internal suspend fun fetchChannelEpgWithLimit(
    limiter: Semaphore,
    activity: TvModeActivity,
    creds: XtreamCredentials,
    streamId: Int,
): Result<EpgResponse> {
    // Acquired outside try, so a cancelled wait never releases an unheld permit.
    limiter.acquire()
    return try {
        activity.repository.getFullChannelEpg(creds.serverUrl, creds.username, creds.password, streamId)
    } finally {
        limiter.release()
    }
}
