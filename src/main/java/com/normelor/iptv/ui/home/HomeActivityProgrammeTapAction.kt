/*
 * Turns a chosen recording length into a scheduleRecording call for one programme.
 */
package com.normelor.iptv.ui.home

internal class HomeActivityProgrammeTapAction(
    private val activity: HomeActivity,
    private val streamId: Int,
    private val channelName: String,
    private val url: String,
    private val title: String,
    private val startMs: Long,
    private val nowMs: Long,
) : (Long) -> Unit {
    override fun invoke(durationMs: Long) {
        // Start is raised to nowMs, so a running programme records from now for durationMs.
        activity.scheduleRecording(streamId, channelName, url, title, startMs.coerceAtLeast(nowMs), startMs.coerceAtLeast(nowMs) + durationMs)
    }
}
