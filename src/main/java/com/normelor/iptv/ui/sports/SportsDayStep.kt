/*
 * Jumps the activity's day to the nearest date with fixtures, searching forward when delta is
 * positive and backward otherwise, then reloads. The progress bar is hidden whatever the outcome.
 */
package com.normelor.iptv.ui.sports

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CancellationException

suspend fun stepDay(activity: SportsActivity, cat: SportsCatalog.Category, delta: Int) {
    // A failed search says so; only a search that finds nothing gives the "no fixtures" toast.
    val found = try {
        SportsFeeds.findMatchDay(cat, activity.day, delta, false)
    } catch (e: CancellationException) { throw e } catch (e: Exception) {
        activity.binding.progressBar.visibility = View.GONE
        Toast.makeText(activity, "Couldn't search fixtures (${e.message ?: "check your connection"})", Toast.LENGTH_SHORT).show()
        return
    }
    activity.binding.progressBar.visibility = View.GONE
    if (found == null) {
        Toast.makeText(
            activity,
            if (delta > 0) "No later fixtures found" else "No earlier fixtures found",
            Toast.LENGTH_SHORT,
        ).show()
    } else {
        // Updates the existing day calendar in place before reloading.
        activity.day.timeInMillis = found.timeInMillis
        activity.load()
    }
}
