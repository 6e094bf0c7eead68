package com.normelor.iptv.recording

import androidx.room.Entity
import androidx.room.PrimaryKey

enum class RecordingStatus { SCHEDULED, RECORDING, DONE, FAILED }

/** One recording: the stream and times to record, and how far it got. Times are epoch ms. */
@Entity(tableName = "recordings")
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val channelName: String,
    val streamUrl: String,
    val streamId: Int,
    val title: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val status: RecordingStatus,
    val filePath: String? = null,
)
