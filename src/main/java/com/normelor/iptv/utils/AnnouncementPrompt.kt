package com.normelor.iptv.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.normelor.iptv.data.panel.PanelApi
import kotlinx.coroutines.launch

/**
 * Shows panel-published announcements as a native popup.
 *
 * [checkAndShow] is throttled to one panel request every 5 minutes.
 *
 * Announcement ids strictly increase, and the device only remembers the
 * newest id it has seen (plain SharedPreferences). Each poll fetches the
 * announcements after that id and shows every one of them in sequence,
 * one dialog after another.
 */
object AnnouncementPrompt {
    private const val PREFS = "normelor_announcements"
    private const val KEY_SEEN = "last_seen_id"
    private const val MIN_GAP_MS = 5 * 60_000L

    /**
     * Kept in memory only. It resets to 0 with the process, so the first call always passes the
     * gap check.
     */
    private var lastCheck = 0L

    fun checkAndShow(activity: AppCompatActivity) {
        if (!PanelApi.isConfigured) return
        // Skip the check if the last one was less than MIN_GAP_MS ago.
        val now = System.currentTimeMillis()
        if (now - lastCheck < MIN_GAP_MS) return
        val profile = PrefsManager.getActiveProfile(activity) ?: return
        // Set before the request runs, so a failed or empty fetch still waits the full gap. It is
        // not set when there is no active profile, so the next call tries again.
        lastCheck = now
        activity.lifecycleScope.launch {
            val list = PanelApi.announcements(seenId(activity), profile.serverUrl, profile.dnsSlot)
                .getOrNull().orEmpty()
            if (list.isNotEmpty()) showNext(activity, list, 0)
        }
    }

    private fun showNext(activity: AppCompatActivity, list: List<PanelApi.Announcement>, i: Int) {
        // Stopping here leaves the remaining announcements unmarked, so they come back on a later
        // poll.
        if (i >= list.size || activity.isFinishing || activity.isDestroyed) return
        val announcement = list[i]
        AlertDialog.Builder(activity, ThemeManager.dialogStyle())
            .setTitle(announcement.title.ifBlank { "Announcement" })
            .setMessage(announcement.message)
            .setPositiveButton("OK", null)
            // OK, Back, or a tap-outside dismissal all count as seen.
            .setOnDismissListener {
                markSeen(activity, announcement.id)
                // The next dialog opens only after this one is dismissed, so dialogs never stack.
                showNext(activity, list, i + 1)
            }
            .show()
    }

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Newest announcement id already shown; 0 when none has been seen yet. */
    internal fun seenId(ctx: Context): Int = prefs(ctx).getInt(KEY_SEEN, 0)

    private fun markSeen(ctx: Context, id: Int) {
        // Only ever raises the stored id, so a smaller id never lowers it and brings back shown
        // announcements.
        if (id > seenId(ctx)) {
            prefs(ctx).edit().putInt(KEY_SEEN, id).apply()
        }
    }
}
