/*
 * Turns a visible range of channel positions into EPG fetches, widened and clamped to the list,
 * each run on the activity's lifecycleScope.
 */
package com.normelor.iptv.ui.home

import androidx.lifecycle.lifecycleScope

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials

import kotlinx.coroutines.sync.Semaphore

internal class HomeActivityLoadCategoryRange(
    private val channels: List<LiveStream>,
    private val activity: HomeActivity,
    private val requested: Set<Int>,
    private val fetchLimiter: Semaphore,
    private val creds: XtreamCredentials,
) : (IntRange) -> Unit {
    override fun invoke(range: IntRange) {
        // Fetch the visible range plus a margin of 5 above and 15 below.
        val start = (range.first - 5).coerceAtLeast(0)
        // Example: range 3..10 over 12 channels gives start 0 and end 11; an empty list gives end
        // -1, so nothing is fetched.
        val end   = (range.last  + 15).coerceAtMost(channels.size - 1)
        (start..end).forEach { pos ->
            HomeActivity.fetchChannel(requested, activity, fetchLimiter, creds, activity.lifecycleScope, channels[pos])
        }
    }
}
