/*
 * Shows a short toast confirming that a recording was scheduled.
 */
package com.normelor.iptv.ui.tv

import android.widget.Toast

internal fun TvModeActivity.showRecordingScheduled(title: String) {
    Toast.makeText(this, "RECORDING SCHEDULED: $title", Toast.LENGTH_SHORT).show()
}
