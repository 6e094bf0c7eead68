/*
 * Runs the in-app update flow. checkAndOffer asks UpdateChecker for a newer release inside the
 * activity's lifecycleScope, so the work is cancelled if the activity is destroyed, and hands any
 * result to offer. offer shows a confirmation dialog whose "Update now" button starts download.
 * download shows a progress dialog, fetches the APK through UpdateChecker.downloadWithProgress,
 * then dismisses the dialog and either reports failure, deletes a file that fails isValidUpdate,
 * or passes the file to installApk.
 */
package com.normelor.iptv.utils

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The in-app update flow: check silently or on demand (chatty), and when an update is
 * found, offer to download + install it with a live progress dialog.
 */
object UpdatePrompt {

    /**
     * Checks for a newer release.
     * @param quiet when true, only speak up if an update exists.
     */
    fun checkAndOffer(activity: AppCompatActivity, quiet: Boolean) {
        if (!quiet) Toast.makeText(activity, "Checking for updates...", Toast.LENGTH_SHORT).show()
        activity.lifecycleScope.launch {
            val update = UpdateChecker.check(activity)
            // A null result gets an "up to date" toast only on an on-demand check, so a quiet
            // check with no update shows nothing.
            if (update != null) {
                offer(activity, update)
            } else if (!quiet) {
                Toast.makeText(activity, "NormeLor is up to date", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun offer(activity: AppCompatActivity, update: UpdateInfo) {
        // The check can finish after the user has left, so no dialog is shown for an activity that
        // is already finishing.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity, ThemeManager.dialogStyle())
            .setTitle("Update available: v${update.versionName}")
            .setMessage(update.releaseNotes.ifBlank { "A new version of NormeLor is ready to install." })
            .setPositiveButton("Update now") { _, _ -> download(activity, update) }
            .setNegativeButton("Later", null)
            .show()
    }

    private fun download(activity: AppCompatActivity, update: UpdateInfo) {
        // The density scales the dp sizes below into pixels; for example, 24dp at a density of 2.0
        // becomes 48 px of padding.
        val density = activity.resources.displayMetrics.density

        val statusText = TextView(activity).apply {
            text = "Connecting..."
            setTextColor(Color.WHITE)
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }

        // The horizontal style gives a bar that shows a filled amount, and a max of 100 lets the
        // percentage from the callback be assigned directly.
        val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (12 * density).toInt() }
        }

        val mbText = TextView(activity).apply {
            setTextColor(0xFFB8B5D6.toInt())
            textSize = 12f
            gravity = Gravity.END
        }

        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                (24 * density).toInt(), (16 * density).toInt(),
                (24 * density).toInt(), (8 * density).toInt()
            )
            addView(statusText)
            addView(progressBar)
            addView(mbText)
        }

        // Because the dialog is not cancelable, it stays up until the download coroutine dismisses
        // it.
        val progressDialog = AlertDialog.Builder(activity, ThemeManager.dialogStyle())
            .setTitle("Downloading v${update.versionName}")
            .setView(layout)
            .setCancelable(false)
            .create()
        progressDialog.show()

        activity.lifecycleScope.launch {
            val file = UpdateChecker.downloadWithProgress(activity, update.downloadUrl) { pct, downloaded, total ->
                if (pct >= 0) progressBar.progress = pct
                // A negative pct means the percentage is unknown, so the bar keeps its last value
                // and the text drops the number.
                statusText.text = if (pct >= 0) "Downloading...  $pct%" else "Downloading..."
                // Sizes are shown only when the total is known; for example, 5242880 of 10485760
                // bytes shows as "5.0 / 10.0 MB".
                if (total > 0) {
                    val dlMb = downloaded / (1024.0 * 1024.0)
                    val totalMb = total / (1024.0 * 1024.0)
                    mbText.text = String.format("%.1f / %.1f MB", dlMb, totalMb)
                }
            }
            // The dialog closes before any outcome is reported, so the failure toasts and the
            // installer do not appear under it.
            progressDialog.dismiss()

            if (file == null) {
                Toast.makeText(activity, "Download failed. Check your connection.", Toast.LENGTH_LONG).show()
            } else if (!UpdateChecker.isValidUpdate(activity, file, update.sha256)) {
                // Fail closed: a corrupt/tampered APK is never handed to the installer.
                file.delete()
                Toast.makeText(
                    activity,
                    "The download didn't pass its checks, so it wasn't installed.",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The file reaches the installer only after isValidUpdate has accepted it against
                // the release's sha256.
                UpdateChecker.installApk(activity, file)
            }
        }
    }
}
