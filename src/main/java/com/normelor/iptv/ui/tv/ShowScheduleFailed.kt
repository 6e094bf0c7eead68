/*
 * Shows a long toast with the exception message when scheduling fails.
 */
package com.normelor.iptv.ui.tv

import android.widget.Toast

internal fun TvModeActivity.showScheduleFailed(e: Exception) {
    Toast.makeText(
        this, "SCHEDULE FAILED: ${e.message}", Toast.LENGTH_LONG
    ).show()
}
