package com.normelor.iptv.ui.tv

internal class ScheduleRecordingForDuration(
    private val activity: TvModeActivity,
    private val streamId: Int,
    private val channelName: String,
    private val url: String,
    private val title: String,
    private val startMs: Long,
    private val nowMs: Long
) : (Long) -> Unit {
    // The recording never starts in the past; it runs for durationMs from its effective start.
    override fun invoke(durationMs: Long) {
        // Example: startMs 1000, nowMs 5000, durationMs 600 gives a recording window of 5000 to
        // 5600.
        activity.scheduleRecording(streamId, channelName, url, title, startMs.coerceAtLeast(nowMs), startMs.coerceAtLeast(nowMs) + durationMs)
    }
}
