/*
 * A started foreground service that records streams into files. Each start command shows the
 * recording notification, then launches one coroutine per recording id that is not already
 * running. record marks the row RECORDING and copies the stream into
 * filesDir/recordings/rec_<id>.ts, as raw bytes or, for an HLS playlist, segment by segment; then
 * it writes DONE or FAILED. finished removes the id from the running set, and the service stops
 * itself once that set is empty; onDestroy cancels any copy still going.
 */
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
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Records in the foreground: writes a recording's stream to a file until its end time, then
 * marks the row done, or failed when the stream breaks off early or can't be opened.
 */
class RecordingService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Ids being recorded. Start commands add to it on the main thread and finished removes from it
     * on IO, so every access locks it.
     */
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
        // startForeground runs on every start command, before the id is checked, because a service
        // started with startForegroundService must enter the foreground promptly.
        if (Build.VERSION.SDK_INT >= 29) startForeground(NOTIFICATION, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else startForeground(NOTIFICATION, notification)
        val id = intent?.getIntExtra("recording_id", -1) ?: -1
        // add returns false for an id already running, so a repeated start for it launches
        // nothing; a missing extra gives -1 and launches nothing either.
        if (id >= 0 && synchronized(running) { running.add(id) }) scope.launch { record(id) }
        return START_NOT_STICKY
    }

    private suspend fun record(id: Int) {
        val dao = RecordingDatabase.get(this).dao()
        // A row that no longer exists ends the job without writing a file, but it still releases
        // the id.
        val rec = dao.get(id) ?: return finished(id)
        val file = File(File(filesDir, "recordings").apply { mkdirs() }, "rec_$id.ts")
        dao.update(rec.copy(status = RecordingStatus.RECORDING, filePath = file.path))
        val ok = try {
            // The query string is cut first, so a path ending in .m3u8 followed by ?token=… is
            // still recorded as HLS.
            if (rec.streamUrl.substringBefore('?').endsWith(".m3u8")) file.outputStream().use { recordHls(rec.streamUrl, rec.endTimeMs, it) }
            else ApiClient.http.newCall(Request.Builder().url(rec.streamUrl).build()).execute().use { resp ->
                if (!resp.isSuccessful) return@use false
                val input = resp.body!!.byteStream()
                file.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    // The clock is checked between reads, so copying stops at the first read that
                    // returns after endTimeMs; a read blocked on a stalled stream waits up to the
                    // client's 60-second read timeout.
                    while (System.currentTimeMillis() < rec.endTimeMs) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                    }
                }
                // Counts as done only if the end time was reached; a stream that ended early (read
                // gave -1) is marked failed, though the bytes already written stay in the file.
                System.currentTimeMillis() >= rec.endTimeMs
            }
        } catch (e: Exception) {
            // Network errors, a malformed URL or a file error all mark the recording failed.
            false
        }
        dao.update(rec.copy(status = if (ok) RecordingStatus.DONE else RecordingStatus.FAILED, filePath = file.path))
        finished(id)
    }

    /**
     * Writes an HLS stream's segments to [out] until [endMs]: the playlist is read again for the
     * segments after the last one written (by media sequence number), as a live playlist grows.
     */
    private suspend fun recordHls(url: String, endMs: Long, out: OutputStream): Boolean {
        // Media sequence number of the last segment copied; -1 means none has been copied yet.
        var written = -1L
        while (System.currentTimeMillis() < endMs) {
            val (base, text) = ApiClient.http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) return false
                resp.request.url to resp.body!!.string()
            }
            // Segments are numbered from EXT-X-MEDIA-SEQUENCE, or from 0 when it is absent, one
            // number per URI line. Example: sequence 100 with three segments and written = 101
            // skips 100 and 101 and fetches 102.
            var seq = Regex("#EXT-X-MEDIA-SEQUENCE:(\\d+)").find(text)?.groupValues?.get(1)?.toLong() ?: 0L
            for (line in text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                if (seq++ <= written) continue
                // Segment URIs are resolved against the playlist's final URL after any redirects,
                // so relative paths point to the right host.
                ApiClient.http.newCall(Request.Builder().url(base.resolve(line)!!).build()).execute().use { resp ->
                    if (!resp.isSuccessful) return false
                    resp.body!!.byteStream().copyTo(out)
                }
                written = seq - 1
                if (System.currentTimeMillis() >= endMs) return true
            }
            // Pause before reading the playlist again for new segments.
            delay(2000)
        }
        return true
    }

    private suspend fun finished(id: Int) {
        // The remove and the empty test share one lock, so two jobs finishing together cannot both
        // miss the moment the set becomes empty; stopSelf is then called on the main thread.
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
