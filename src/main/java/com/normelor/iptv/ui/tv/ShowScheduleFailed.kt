package com.normelor.iptv.ui.tv

/**
 * Long toast; a null exception message shows as the text "null".
 */
internal fun TvModeActivity.showScheduleFailed(e: Exception) {
    android.widget.Toast.makeText(
        this, "SCHEDULE FAILED: ${e.message}", android.widget.Toast.LENGTH_LONG
    ).show()
}
