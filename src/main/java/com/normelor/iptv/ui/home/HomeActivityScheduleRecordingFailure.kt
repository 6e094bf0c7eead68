/*
 * Shows a long toast reporting a failed schedule with the exception's message.
 */
package com.normelor.iptv.ui.home

import android.widget.Toast

internal fun HomeActivity.showScheduleFailed(e: Exception) {
    Toast.makeText(
        this,
        "SCHEDULE FAILED: ${e.message}",
        Toast.LENGTH_LONG
    ).show()
}
