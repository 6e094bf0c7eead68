/*
 * Holds one programme's details from when a dialog is built, so a button press hands them, with
 * the dialog and the pressed button index, to HomeActivity.handleDialogClick.
 */
package com.normelor.iptv.ui.home

import android.content.DialogInterface

internal class HomeActivityDialogClickListener(
    private val durationMs: Long,
    private val activity: HomeActivity,
    private val streamId: Int,
    private val channelName: String,
    private val url: String,
    private val title: String,
    private val startMs: Long,
    private val nowMs: Long,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        HomeActivity.handleDialogClick(durationMs, activity, streamId, channelName, url, title, startMs, nowMs, dialog, which)
    }
}
