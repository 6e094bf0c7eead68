/*
 * Checks NebulaHomeActivity, NebulaLiveActivity and MovieDetailActivity against the local server,
 * asserting on text gathered with texts and on the Intents the screens start. Expected programme
 * titles are fetched with XtreamRepository.getShortEpg using the same credentials, so the asserts
 * follow whatever the guide serves. Home rows sit in one LinearLayout where each header view is
 * followed by its RecyclerView of cards, and rowCards depends on that order. The live screen's
 * ExoPlayer has no accessor, so it is read by reflection.
 */
package com.normelor.iptv.ui.nebula

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.firstEditText
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.standin
import com.normelor.iptv.TestSupport.texts
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.FavType
import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.player.PlayerActivity
import com.normelor.iptv.ui.search.GlobalSearchActivity
import com.normelor.iptv.ui.sports.SportsActivity
import com.normelor.iptv.ui.vod.MovieDetailActivity
import com.normelor.iptv.utils.CategoryPrefs
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.FavouritesManager
import com.normelor.iptv.utils.PinManager
import com.normelor.iptv.utils.RecentChannelsManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Nebula home, its rail, live TV and the movie page, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class NebulaScreensTest {
    /**
     * Runs the home through its full setup and returns the activity.
     */
    private fun home() = Robolectric.buildActivity(NebulaHomeActivity::class.java).setup().get()

    private fun NebulaHomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun heroRotatesTheNewestMoviesAndOpensThem() {
        signIn()
        val home = home()
        // The hero opens on the newest movie. Its meta line joins year, genre and rating with
        // separators.
        waitFor("the hero") { home.text(R.id.nb_hero_title) == "Dune: Part Two" }
        assertEquals("2024  ·  Science Fiction  ·  ★ 8.5", home.text(R.id.nb_hero_meta))
        assertTrue(home.text(R.id.nb_hero_plot).startsWith("Paul Atreides"))
        // Eight seconds of main-looper time is enough for the hero to move on to the next movie.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals("Oppenheimer", home.text(R.id.nb_hero_title))

        // On a movie hero, the guide button opens the movie page for stream 9002, while watch
        // starts playback directly.
        home.findViewById<View>(R.id.nb_btn_guide).performClick()
        val details = nextStarted()!!
        assertEquals(MovieDetailActivity::class.java.name, details.component!!.className)
        assertEquals(9002, details.getIntExtra("detail_stream_id", 0))
        home.findViewById<View>(R.id.nb_btn_watch).performClick()
        val play = nextStarted()!!
        // The url is built from server, "movie", user, password and stream id with its container
        // extension. fav_id is "movie_" plus the id.
        assertEquals("$SERVER/movie/demo/demo123/9002.mkv", play.getStringExtra("stream_url"))
        assertEquals("movie_9002", play.getStringExtra("fav_id"))
    }

    @Test
    fun withoutMoviesTheHeroShowsWhatToContinueOrAWelcome() {
        // A wrong password leaves the home with no movies, so the hero falls back to a welcome.
        // Once a channel is recorded as recent, a new home shows it as a live hero instead.
        signIn(password = "wrong")
        val empty = home()
        waitFor("the empty hero") { empty.text(R.id.nb_hero_badge) == "WELCOME" }
        RecentChannelsManager.record(app, "BBC One", 101, "$SERVER/live/demo/demo123/101.ts", null)
        val live = home()
        waitFor("the live hero") { live.text(R.id.nb_hero_badge) == "LIVE TV" }
        assertEquals("BBC One", live.text(R.id.nb_hero_title))
    }

    private fun rowCards(home: NebulaHomeActivity, header: String): RecyclerView {
        val rows = home.findViewById<LinearLayout>(R.id.nb_rows)
        // Takes the first child whose text contains the header and returns the child right after
        // it. first throws when no such row exists.
        val i = (0 until rows.childCount).first { header in texts(rows.getChildAt(it)) }
        return rows.getChildAt(i + 1) as RecyclerView
    }

    @Test
    fun continueWatchingRowsStampRemoveAndBackAsks() {
        signIn()
        RecentChannelsManager.record(app, "BBC One", 101, "$SERVER/live/demo/demo123/101.ts", null)
        // A resume point of 60 000 ms out of 600 000 ms is what gives the "10% watched" stamp
        // below.
        FavouritesManager.save(app, FavouriteItem("movie_9101", FavType.MOVIE, "The Matrix", streamId = 9101,
            streamUrl = "$SERVER/movie/demo/demo123/9101.mp4", resumePositionMs = 60_000, durationMs = 600_000))
        // An up-next episode is stamped with its season and episode, here S2 E5.
        FavouritesManager.save(app, FavouriteItem("ep_1", FavType.EPISODE, "Doctor Who", season = "2", episodeNum = 5, isUpNext = true))
        val home = home()
        val now = runBlocking { XtreamRepository().getShortEpg(SERVER, "demo", "demo123", 101) }.getOrThrow().listings!!.first().decodedTitle
        waitFor("the live card's programme") { "Live Now: $now" in texts(rowCards(home, "Continue Watching: Live TV")) }
        assertTrue("10% watched" in texts(rowCards(home, "Continue Watching: Movies")))
        assertTrue("Up next · S2 E5" in texts(rowCards(home, "Continue Watching: Series")))

        // A long press on the card asks before removing it. The positive button deletes the saved
        // item.
        rowCards(home, "Continue Watching: Movies").getChildAt(0).findViewById<View>(R.id.nb_card_frame).performLongClick()
        dialog("THE MATRIX")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the movie to go") { FavouritesManager.getAll(app).none { it.id == "movie_9101" } }
        // With its only item gone, the Movies row and its header leave the home.
        assertFalse("Continue Watching: Movies" in texts(home.findViewById(R.id.nb_rows)))

        // Back on the home asks before leaving instead of finishing the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialog("EXIT NORMELOR")!!.isShowing)
        assertFalse(home.isFinishing)
    }

    @Test
    fun railOpensEachScreenAndMarksTheCurrentOne() {
        signIn()
        val home = home()
        assertTrue(home.findViewById<View>(R.id.nav_home).isSelected)
        assertEquals(View.GONE, home.findViewById<View>(R.id.nav_movies).visibility)
        // Each started intent is reduced to its class name and open_settings flag. Guide and
        // settings both open HomeActivity and differ only in that flag.
        val opened = listOf(R.id.nav_live, R.id.nav_guide, R.id.nav_search, R.id.nav_sports, R.id.nav_settings).map {
            home.findViewById<View>(it).performClick()
            nextStarted()!!.let { i -> i.component!!.className to i.getBooleanExtra("open_settings", false) }
        }
        assertEquals(listOf(NebulaLiveActivity::class.java.name to false, HomeActivity::class.java.name to false,
            GlobalSearchActivity::class.java.name to false, SportsActivity::class.java.name to false,
            HomeActivity::class.java.name to true), opened)
    }

    @Test
    fun liveTv() {
        signIn()
        // One category is hidden and another locked before the screen opens, so both rules apply
        // from the first load.
        CategoryPrefs.setHidden(app, "7", true)
        PinManager.setCategoryLocked(app, "8", true)
        val live = Robolectric.buildActivity(NebulaLiveActivity::class.java).setup().get()
        val cats = live.findViewById<RecyclerView>(R.id.nb_cat_list)
        val channels = live.findViewById<RecyclerView>(R.id.nb_ch_list)
        waitFor("the channels") { channels.childCount == 3 }
        val rows = texts(cats)
        // Category rows read name then count. Favourites has 0 and the first category 3, and the
        // hidden one is absent.
        assertEquals(listOf("★  Favourites", "0", "UK | Entertainment", "3"), rows.take(4))
        assertFalse("Documentaries" in rows)
        val now = runBlocking { XtreamRepository().getShortEpg(SERVER, "demo", "demo123", 101) }.getOrThrow().listings!!
        waitFor("now and next") { live.findViewById<TextView>(R.id.nb_now_title).text == now[0].decodedTitle }
        // The next line ends with the second listing's title.
        assertTrue(live.findViewById<TextView>(R.id.nb_next).text.endsWith(now[1].decodedTitle))
        // The rows not chosen show their programme too, and a second visit reads it from the cache.
        val itv = runBlocking { XtreamRepository().getShortEpg(SERVER, "demo", "demo123", 102) }.getOrThrow().listings!![0].decodedTitle
        waitFor("ITV 1's programme on its row") { itv in texts(channels) }
        val again = Robolectric.buildActivity(NebulaLiveActivity::class.java).setup().get()
        waitFor("the cached programme") { itv in texts(again.findViewById(R.id.nb_ch_list)) }

        live.findViewById<EditText>(R.id.nb_ch_search).setText("itv")
        // A lower-case query matches an upper-case name, leaving one row.
        waitFor("the filter") { texts(channels).contains("ITV 1") && channels.childCount == 1 }
        // Clearing the query restores every channel before the category clicks below.
        live.findViewById<EditText>(R.id.nb_ch_search).setText("")

        // A locked category asks for the PIN; a wrong one is refused.
        fun openLocked(pin: String) {
            // Each category row gives a name and a count. Dropping the numeric texts leaves one
            // entry per child, so the name's index is the child's index.
            cats.getChildAt(texts(cats).filter { it.toIntOrNull() == null }.indexOf("Adult Late Night")).performClick()
            val ask = dialog("ENTER PIN TO VIEW CATEGORY")!!
            firstEditText(ask.window!!.decorView)!!.setText(pin)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the answer") { true }
        }
        openLocked("1234")
        assertEquals("INCORRECT PIN", ShadowToast.getTextOfLatestToast())
        // The second PIN is accepted and the locked category's channels load.
        openLocked("0000")
        waitFor("the locked category") { texts(channels).contains("Late Night Ten") }

        // Back to the first category: preview, favourite, then watch.
        cats.getChildAt(1).performClick()
        waitFor("its channels") { texts(channels).contains("BBC One") }
        val bbc = channels.getChildAt(0)
        // Streams are switched off inside try, so finally switches them back even if the wait
        // fails.
        standin("streams", false)
        try {
            bbc.performClick()
            // A preview that fails keeps its message.
            waitFor("the preview's error") {
                // Idling the looper in 200 ms steps lets the player report its failure while the
                // text is polled.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                live.findViewById<TextView>(R.id.nb_preview_msg).text.startsWith("Preview unavailable.")
            }
        } finally {
            standin("streams", true)
        }
        val player = NebulaLiveActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(live) as ExoPlayer
        // Even after the failed preview, the player still holds the channel's url as its media
        // item.
        assertEquals("$SERVER/live/demo/demo123/101.ts", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // A long press on a channel row adds it to the live favourites.
        bbc.performLongClick()
        assertEquals(listOf(101), FavouritesManager.getLiveChannels(app).map { it.streamId })
        live.findViewById<View>(R.id.nb_btn_watch).performClick()
        val play = nextStarted()!!
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        // Watching queues every channel of the category in list order and records the chosen
        // channel as the most recent.
        assertEquals(listOf(101, 102, 103), ChannelQueue.entries.map { it.streamId })
        assertEquals(101, RecentChannelsManager.getAll(app).first().streamId)
        live.findViewById<View>(R.id.nb_btn_full_guide).performClick()
        // The full-guide button opens the classic home, marked by classic_home.
        assertTrue(nextStarted()!!.getBooleanExtra("classic_home", false))
    }

    @Test
    fun moviePageShowsDetailsAndPlays() {
        signIn()
        val page = Robolectric.buildActivity(MovieDetailActivity::class.java, Intent(app, MovieDetailActivity::class.java)
            .putExtra("detail_stream_id", 9101).putExtra("detail_stream_name", "The Matrix").putExtra("detail_container_ext", "mp4")
            .putExtra("detail_rating", "8.7").putExtra("detail_server_url", SERVER)
            .putExtra("detail_username", "demo").putExtra("detail_password", "demo123")).setup().get()
        // Director, meta and cast come from the server's details for stream 9101, not from the
        // extras. The page is polled until they arrive.
        waitFor("the details") { page.findViewById<TextView>(R.id.tv_director).text == "Lana Wachowski, Lilly Wachowski" }
        assertEquals("1999  ·  Action, Science Fiction", page.findViewById<TextView>(R.id.tv_meta).text)
        assertEquals("Keanu Reeves, Carrie-Anne Moss", page.findViewById<TextView>(R.id.tv_cast).text)
        // The subtitles button stays hidden for this movie.
        assertEquals(View.GONE, page.findViewById<View>(R.id.btn_subs).visibility)
        page.findViewById<View>(R.id.btn_play).performClick()
        val play = nextStarted()!!
        assertEquals("$SERVER/movie/demo/demo123/9101.mp4", play.getStringExtra("stream_url"))
        assertEquals("movie_9101", play.getStringExtra("fav_id"))
    }
}
