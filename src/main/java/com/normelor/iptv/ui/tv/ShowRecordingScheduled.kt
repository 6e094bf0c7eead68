package com.normelor.iptv.ui.tv

/**
 * Short toast confirming the recording, with the title appended.
 */
internal fun TvModeActivity.showRecordingScheduled(title: String) {
    android.widget.Toast.makeText(this, "RECORDING SCHEDULED: $title", android.widget.Toast.LENGTH_SHORT).show()
}
