package com.normelor.iptv.ui.home

/**
 * If the exception has no message, the toast shows "null".
 */
internal fun HomeActivity.showScheduleFailed(e: Exception) {
    android.widget.Toast.makeText(
        this,
        "SCHEDULE FAILED: ${e.message}",
        android.widget.Toast.LENGTH_LONG
    ).show()
}
