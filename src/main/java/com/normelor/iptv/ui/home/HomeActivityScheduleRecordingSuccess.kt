/*
 * Shows a short toast confirming that a recording was scheduled for the given title.
 */
package com.normelor.iptv.ui.home

import android.widget.Toast

internal fun HomeActivity.showRecordingScheduled(title: String) {
    Toast.makeText(
        this,
        "RECORDING SCHEDULED: $title",
        Toast.LENGTH_SHORT
    ).show()
}
