/*
 * Drives PlayerActivity against the local server: a live channel with its guide and channel
 * stepping, a movie's resume point, the audio track picker and the two tickers. setUp signs in,
 * switches the news ticker off, and seeds ChannelQueue with two channels at index 0, so every test
 * starts from the same queue and channel up has a next entry. live builds the activity with the
 * extras a live start needs, and uri reads the url of the player's current item. Streams load far
 * enough to leave STATE_IDLE and expose their tracks, which the audio test relies on.
 */
package com.normelor.iptv.ui.player

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.texts
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.ui.nebula.NebulaHomeActivity
import com.normelor.iptv.ui.widget.MarqueeTickerView
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.FavouritesManager
import com.normelor.iptv.utils.TickerManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player, on the stand-in's streams; under Robolectric nothing is decoded, but tracks are read. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PlayerTest {
    @Before
    fun setUp() {
        signIn()
        // The news ticker starts disabled, so its row begins hidden until the news button is
        // pressed.
        TickerManager.newsTickerEnabled = false
        ChannelQueue.entries = listOf(ChannelQueue.Entry(101, "BBC One", 1), ChannelQueue.Entry(102, "ITV 1", 2))
        ChannelQueue.currentIndex = 0
    }

    private fun live() = Robolectric.buildActivity(PlayerActivity::class.java, Intent(app, PlayerActivity::class.java)
        .putExtra("stream_url", "$SERVER/live/demo/demo123/101.ts").putExtra("channel_name", "BBC One")
        .putExtra("stream_id", 101).putExtra("is_live", true).putExtra("channel_num", 1)).setup()

    private fun PlayerActivity.uri() = player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun liveChannelPlaysWithItsGuideAndStepsToTheNext() {
        val p = live().get()
        assertEquals("$SERVER/live/demo/demo123/101.ts", p.uri())
        waitFor("the stream to load") { p.player!!.playbackState != Player.STATE_IDLE }
        val now = runBlocking { XtreamRepository().getShortEpg(SERVER, "demo", "demo123", 101) }.getOrThrow().listings!!.first()
        waitFor("now and next") { p.findViewById<TextView>(R.id.tv_now_title).text == now.decodedTitle }
        assertEquals("1", p.findViewById<TextView>(R.id.tv_channel_info).text)

        // Channel up moves the queue from index 0 to 1 and loads that entry's url. The title and
        // channel number follow the new entry.
        p.onKeyDown(KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        assertEquals("$SERVER/live/demo/demo123/102.ts", p.uri())
        assertEquals(listOf("ITV 1", "2", "1"), listOf(p.findViewById<TextView>(R.id.tv_player_title).text,
            p.findViewById<TextView>(R.id.tv_channel_info).text, ChannelQueue.currentIndex.toString()))
    }

    @Test
    fun aMovieKeepsItsResumePointForTheHome() {
        val intent = Intent(app, PlayerActivity::class.java).putExtra("stream_url", "$SERVER/movie/demo/demo123/9101.mp4")
            .putExtra("channel_name", "The Matrix").putExtra("stream_id", 9101).putExtra("fav_id", "movie_9101")
        val movie = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // One forward seek from zero shows the seek indicator and moves the position to 30 000 ms.
        movie.get().findViewById<View>(R.id.btn_seek_fwd).performClick()
        assertEquals(View.VISIBLE, movie.get().findViewById<View>(R.id.seek_indicator).visibility)
        // Running pause, stop and destroy in order lets the activity save that position under the
        // movie's fav_id.
        movie.pause().stop().destroy()
        val saved = FavouritesManager.getAll(app).single()
        assertEquals("movie_9101" to 30_000L, saved.id to saved.resumePositionMs)

        // Passing the saved resume_ms back in starts the new player at 30 000 ms.
        val again = Robolectric.buildActivity(PlayerActivity::class.java, Intent(intent).putExtra("resume_ms", saved.resumePositionMs)).setup().get()
        assertEquals(30_000L, again.player!!.currentPosition)
        val home = Robolectric.buildActivity(NebulaHomeActivity::class.java).setup().get()
        // The saved resume point is what brings the Movies row onto the home.
        assertTrue("Continue Watching: Movies" in texts(home.findViewById(R.id.nb_rows)))
    }

    @Test
    fun theAudioPickerListsAndSelectsTheStreamsTracks() {
        val p = live().get()
        // The picker is opened only once both audio groups are known, so its list is complete.
        waitFor("the stream's tracks") { p.player!!.currentTracks.groups.count { it.type == C.TRACK_TYPE_AUDIO } == 2 }
        p.findViewById<View>(R.id.btn_audio).performClick()
        val picker = dialog("AUDIO")!!
        // Each entry reads the language, then the format after a middle dot.
        assertEquals(listOf("English · mpeg", "French · mpeg"), (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it).toString() })
        // Position 1 is the second entry in the list.
        picker.listView.performItemClick(picker.listView, 1, 1)
        // Picking it leaves exactly one override, and that override's track is French.
        val override = p.player!!.trackSelectionParameters.overrides.values.single()
        assertEquals("fr", override.mediaTrackGroup.getFormat(0).language)
    }

    @Test
    fun theTickersShowHeadlinesAndWhatTheScoresCanGet() {
        val p = live().get()
        // Hidden at first because setUp turned the news ticker off.
        assertEquals(View.GONE, p.findViewById<View>(R.id.news_ticker_row).visibility)
        p.findViewById<View>(R.id.btn_news).performClick()
        assertEquals(View.VISIBLE, p.findViewById<View>(R.id.news_ticker_row).visibility)
        val ticker = p.findViewById<MarqueeTickerView>(R.id.tv_news_ticker)
        waitFor("the headlines") { "Title race tightens after late winner" in ticker.text && "Transfer centre: the latest rumours" in ticker.text }

        // Scores come from ESPN, whose requests fail on a blank header name.
        val scores = p.findViewById<TextView>(R.id.tv_ticker)
        p.findViewById<View>(R.id.btn_scores).performClick()
        // With no game pinned, the score ticker explains how to add one.
        waitFor("the empty score ticker") { scores.text.startsWith("Pin fixtures on the Sports screen") }
        // The second click turns the scores off. A game is then pinned, and the third click turns
        // them back on.
        p.findViewById<View>(R.id.btn_scores).performClick()
        TickerManager.toggle(app, TickerManager.SelectedGame("740001", "eng.1", "Arsenal", "Spurs", "soccer"))
        p.findViewById<View>(R.id.btn_scores).performClick()
        // The pinned game's request cannot succeed here, so the ticker shows its fallback text.
        waitFor("the score ticker") { scores.text == "Scores are unavailable right now." }
    }
}
