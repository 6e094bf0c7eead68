package com.normelor.iptv.recording

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.normelor.iptv.data.api.ApiClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Records in the foreground: writes a recording's stream to a file until its end time, then
 * marks the row done, or failed when the stream breaks off early or can't be opened.
 */
class RecordingService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val running = mutableSetOf<Int>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Recordings", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle("Recording")
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= 29) startForeground(NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else startForeground(NOTIFICATION, notification)
        val id = intent?.getIntExtra("recording_id", -1) ?: -1
        if (id >= 0 && synchronized(running) { running.add(id) }) scope.launch { record(id) }
        return START_NOT_STICKY
    }

    private suspend fun record(id: Int) {
        val dao = RecordingDatabase.get(this).dao()
        val rec = dao.get(id) ?: return finished(id)
        val file = File(File(filesDir, "recordings").apply { mkdirs() }, "rec_$id.ts")
        dao.update(rec.copy(status = RecordingStatus.RECORDING, filePath = file.path))
        val ok = try {
            ApiClient.http.newCall(Request.Builder().url(rec.streamUrl).build()).execute().use { resp ->
                if (!resp.isSuccessful) return@use false
                val input = resp.body!!.byteStream()
                file.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    while (System.currentTimeMillis() < rec.endTimeMs) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                    }
                }
                System.currentTimeMillis() >= rec.endTimeMs
            }
        } catch (e: Exception) {
            false
        }
        dao.update(rec.copy(status = if (ok) RecordingStatus.DONE else RecordingStatus.FAILED, filePath = file.path))
        finished(id)
    }

    private suspend fun finished(id: Int) {
        val idle = synchronized(running) { running.remove(id); running.isEmpty() }
        if (idle) withContext(Dispatchers.Main) { stopSelf() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL = "recordings"
        const val NOTIFICATION = 42
    }
}
