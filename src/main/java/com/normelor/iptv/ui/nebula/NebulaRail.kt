/*
 * Binds the Nebula side rail for the screen that hosts it: it hides four entries, marks the given
 * item as selected, sets one click handler per remaining entry and starts a clock. Guide and
 * Settings both open the classic HomeActivity with classic_home set; Settings also passes
 * open_settings, so that screen opens its Services menu. The clock reposts itself on its view
 * every 30 seconds, so it keeps ticking after bind returns.
 */
package com.normelor.iptv.ui.nebula

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.normelor.iptv.databinding.ViewNebulaRailBinding
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.search.GlobalSearchActivity
import com.normelor.iptv.ui.sports.SportsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Nebula side rail: Home and Live run the screen's own actions, the other entries open their
 * screens, and the current entry is marked. Movies, Series, Favourites and More have no screen in
 * this program, so they are hidden.
 */
object NebulaRail {
    enum class Item { HOME, LIVE, GUIDE, SEARCH, SPORTS, SETTINGS }

    fun bind(activity: AppCompatActivity, rail: ViewNebulaRailBinding, item: Item, onHome: () -> Unit, onLive: () -> Unit) {
        listOf(rail.navMovies, rail.navSeries, rail.navFavs, rail.navMore).forEach { it.visibility = View.GONE }
        fun classic(settings: Boolean) = activity.startActivity(
            Intent(activity, HomeActivity::class.java).putExtra("classic_home", true).putExtra("open_settings", settings)
        )
        val entries = mapOf(
            Item.HOME to rail.navHome, Item.LIVE to rail.navLive, Item.GUIDE to rail.navGuide,
            Item.SEARCH to rail.navSearch, Item.SPORTS to rail.navSports, Item.SETTINGS to rail.navSettings,
        )
        for ((entry, view) in entries) {
            view.isSelected = entry == item
            view.setOnClickListener {
                // The order matters. Home and Live run the screen's callbacks even on their own
                // screen, while any other entry that is already current does nothing rather than
                // opening itself again.
                when {
                    entry == Item.HOME -> onHome()
                    entry == Item.LIVE -> onLive()
                    entry == item -> Unit
                    entry == Item.GUIDE -> classic(false)
                    entry == Item.SETTINGS -> classic(true)
                    entry == Item.SEARCH -> activity.startActivity(Intent(activity, GlobalSearchActivity::class.java))
                    else -> activity.startActivity(Intent(activity, SportsActivity::class.java))
                }
            }
        }
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val tick = object : Runnable {
            override fun run() {
                rail.navClock.text = format.format(Date())
                rail.navClock.postDelayed(this, 30_000)
            }
        }
        // Running once shows the time now and schedules the next update.
        tick.run()
    }
}
