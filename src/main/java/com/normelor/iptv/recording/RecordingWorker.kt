/*
 * A WorkManager job that reads recording_id from its input data and starts RecordingService as a
 * foreground service with that id; a missing id returns failure, so no service starts.
 */
package com.normelor.iptv.recording

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Runs at a scheduled recording's start time and hands it to [RecordingService]. */
class RecordingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val id = inputData.getInt("recording_id", -1)
        if (id < 0) return Result.failure()
        ContextCompat.startForegroundService(
            applicationContext,
            Intent(applicationContext, RecordingService::class.java).putExtra("recording_id", id)
        )
        return Result.success()
    }
}
