/*
 * Saves a scheduled recording row, then either starts the recording service at once or queues a
 * delayed WorkManager job, both keyed by the new row id. The outcome is reported on the main
 * thread.
 */
package com.normelor.iptv.ui.tv

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.normelor.iptv.recording.RecordingDatabase
import com.normelor.iptv.recording.RecordingEntity
import com.normelor.iptv.recording.RecordingService
import com.normelor.iptv.recording.RecordingStatus
import com.normelor.iptv.recording.RecordingWorker

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TvModeActivity.scheduleRecording(
    channelName: String, url: String, streamId: Int,
    title: String, startMs: Long, endMs: Long,
) {
    try {
        val entity = RecordingEntity(
            channelName = channelName, streamUrl = url,
            streamId = streamId, title = title,
            startTimeMs = startMs, endTimeMs = endMs,
            status = RecordingStatus.SCHEDULED,
        )
        // The row id is what the service or worker receives as "recording_id", so the insert must
        // happen first; toInt narrows the returned Long.
        val id = RecordingDatabase.get(this).dao().insert(entity).toInt()
        // Example: a start 60,000 ms from now gives a 60,000 ms delay; a start that has already
        // passed gives zero or less.
        val delayMs = startMs - System.currentTimeMillis()

        // Start right away if the programme has already begun, otherwise defer to WorkManager.
        if (delayMs <= 0L) {
            val intent = Intent(this, RecordingService::class.java)
                .putExtra("recording_id", id)
            ContextCompat.startForegroundService(this, intent)
        } else {
            val req = OneTimeWorkRequest.Builder(RecordingWorker::class.java)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putInt("recording_id", id).build())
                .addTag("rec_$id").build()
            WorkManager.getInstance(this).enqueue(req)
        }
        withContext(Dispatchers.Main) { showRecordingScheduled(title) }
    } catch (e: Exception) {
        // An exception from the insert, the service start or the enqueue ends up here and is shown
        // on the main thread.
        withContext(Dispatchers.Main) { showScheduleFailed(e) }
    }
}
