package com.normelor.iptv.ui.home

/**
 * The message text is fixed, with the title appended unchanged.
 */
internal fun HomeActivity.showRecordingScheduled(title: String) {
    android.widget.Toast.makeText(
        this,
        "RECORDING SCHEDULED: $title",
        android.widget.Toast.LENGTH_SHORT
    ).show()
}
