package com.normelor.iptv.ui.tv

import android.content.DialogInterface

class TvModeClickListener(
    private val timestamp: Long,
    private val activity: TvModeActivity,
    private val count: Int,
    private val name: String,
    private val url: String,
    private val tag: String,
    private val start: Long,
    private val end: Long
) : DialogInterface.OnClickListener {
    /**
     * Passes the captured fields to handleConfirm, along with the dialog and the button that was
     * pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        TvModeActivity.handleConfirm(
            timestamp, activity, count, name, url, tag, start, end, dialog, which
        )
    }
}
