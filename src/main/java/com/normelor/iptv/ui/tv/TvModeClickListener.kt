/*
 * Dialog button listener that captures a stream's details and time values when it is built. On a
 * click it forwards them, with the dialog and the button pressed, to TvModeActivity.handleConfirm.
 */
package com.normelor.iptv.ui.tv

import android.content.DialogInterface

class TvModeClickListener(
    private val durationMs: Long,
    private val activity: TvModeActivity,
    private val streamId: Int,
    private val channelName: String,
    private val url: String,
    private val title: String,
    private val startMs: Long,
    private val nowMs: Long
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        TvModeActivity.handleConfirm(
            durationMs, activity, streamId, channelName, url, title, startMs, nowMs, dialog, which
        )
    }
}
