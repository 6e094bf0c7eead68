/*
 * Saves a SCHEDULED recording row, then either starts the foreground recording service now, if the
 * start time has passed, or queues a delayed WorkManager job. Both paths carry the new row id as
 * recording_id, and the outcome is reported to the activity on the main thread.
 */
package com.normelor.iptv.ui.home

import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.normelor.iptv.recording.RecordingDatabase
import com.normelor.iptv.recording.RecordingEntity
import com.normelor.iptv.recording.RecordingService
import com.normelor.iptv.recording.RecordingStatus
import com.normelor.iptv.recording.RecordingWorker

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun scheduleRecordingCoroutine(
    channelName: String, url: String, streamId: Int, title: String,
    startMs: Long, endMs: Long, activity: HomeActivity) {
    try {
        val db = RecordingDatabase.get(activity)
        val entity = RecordingEntity(
            channelName = channelName, streamUrl = url, streamId = streamId,
            title = title, startTimeMs = startMs, endTimeMs = endMs,
            status = RecordingStatus.SCHEDULED
        )
        // The row id from insert is narrowed to Int, and that value is used for the intent extra,
        // work input and tag.
        val id = db.dao().insert(entity).toInt()

        val now = System.currentTimeMillis()
        // Example: a startMs 60000 ms after now gives a 60000 ms delay, while a start at or before
        // now gives zero or less.
        val delayMs = startMs - now
        if (delayMs <= 0) {
            // Starts now — launch service immediately
            val intent = Intent(activity, RecordingService::class.java)
            intent.putExtra("recording_id", id)
            ContextCompat.startForegroundService(activity, intent)
        } else {
            // Schedule via WorkManager to start after the delay
            val work = OneTimeWorkRequest.Builder(RecordingWorker::class.java)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("recording_id" to id))
                .addTag("rec_$id")
                .build()
            WorkManager
                .getInstance(activity)
                .enqueue(work)
        }

        withContext(Dispatchers.Main) {
            activity.showRecordingScheduled(title)
        }
    } catch (e: Exception) {
        // Any exception from the insert or from scheduling is reported here on the main thread
        // instead of propagating.
        withContext(Dispatchers.Main) {
            activity.showScheduleFailed(e)
        }
    }
}
