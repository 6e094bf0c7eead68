package com.normelor.iptv.ui.sports

import android.view.View
import android.widget.Toast

suspend fun stepDay(activity: SportsActivity, cat: SportsCatalog.Category, delta: Int) {
    // A failed search is treated like finding nothing, so the user sees the toast instead of an
    // error.
    val found = try {
        SportsFeeds.findMatchDay(cat, activity.day, delta, false)
    } catch (e: Exception) { null }
    activity.binding.progressBar.visibility = View.GONE
    if (found == null) {
        Toast.makeText(
            activity,
            if (delta > 0) "No later fixtures found" else "No earlier fixtures found",
            Toast.LENGTH_SHORT,
        ).show()
    } else {
        activity.day.timeInMillis = found.timeInMillis
        activity.load()
    }
}
