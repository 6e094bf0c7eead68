/*
 * Drives the global search screen under Robolectric with two saved accounts, and checks how
 * channel, programme, movie and series hits are listed, grouped across accounts, filtered and
 * opened. Each test first calls find, or doSearch followed by settle. settle waits for the
 * progress bar to hide and answers the EPG-index question if it is asked. The test then reads the
 * recycler's laid-out rows through rows, where field 0 is the title and field 1 is the subtitle
 * line. Playback is checked through the next started intent and its stream_url extra.
 */
package com.normelor.iptv.ui.search

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.textView
import com.normelor.iptv.TestSupport.texts
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching two saved accounts on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class GlobalSearchTest {
    /**
     * Built fresh in setUp, and rebuilt inside the programme test so that the index question is
     * asked again.
     */
    private lateinit var search: GlobalSearchActivity

    @Before
    fun setUp() {
        signIn()
        // Both accounts are saved before the activity is built, so every search covers both, and
        // each hit is labelled with its account's name.
        signIn("family", "family99", "http://localhost:8480", "Account 2")
        search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
    }

    /**
     * Reads only the children currently attached to the RecyclerView, so rows scrolled off screen
     * are not seen.
     */
    private fun rows() = search.binding.recyclerView.let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)) } }

    /** Searches [query], answering the "build EPG index?" question with [build] when it is asked. */
    private fun find(query: String, build: Boolean = false) {
        search.doSearch(query)
        settle(build)
    }

    private fun settle(build: Boolean = false) {
        // The first wait also ends when the question dialog is showing, because the progress bar
        // can stay visible while the search waits for that answer.
        waitFor("the search") { search.binding.progressBar.visibility == View.GONE || dialog("BUILD EPG INDEX?") != null }
        // Clicks the positive button when build is true and the negative one otherwise. The safe
        // calls make this a no-op when no question was asked.
        dialog("BUILD EPG INDEX?")?.getButton(if (build) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)?.performClick()
        // Allows up to 60 seconds, because building the EPG index can take much longer than a
        // plain search.
        waitFor("the results", 60_000) { search.binding.progressBar.visibility == View.GONE }
    }

    @Test
    fun channelsByNameAndPlayingAResult() {
        find("sky news")
        // One channel row per account, with the first account's row first, as the second
        // assertion's subtitles show.
        assertEquals(listOf("Sky News", "Sky News"), rows().map { it[0] })
        assertEquals(listOf("LIVE TV  |  NormeLor", "LIVE TV  |  Account 2"), rows().map { it[1] })
        // Child 1 is the second account's row, so the played URL carries that server and its
        // credentials, ending in stream 301.
        search.binding.recyclerView.getChildAt(1).performClick()
        val play = nextStarted()!!
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://localhost:8480/live/family/family99/301.ts", play.getStringExtra("stream_url"))
    }

    @Test
    fun programmeTitlesAfterBuildingTheEpgIndex() {
        find("gumball")
        // With the index question declined, programme titles are not searched, so this query finds
        // nothing.
        assertEquals("Nothing found for \"gumball\".", search.binding.tvEmpty.text)
        // A new activity is needed so that the second search asks the question again and can
        // answer it positively.
        search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        find("gumball", build = true)
        assertEquals(listOf("Cartoon Network", "Cartoon Network"), rows().map { it[0] })
        assertEquals("LIVE TV  |  The Amazing World of Gumball  |  NormeLor", rows()[0][1])
    }

    @Test
    fun aMovieOnBothAccountsIsOneRowWithTwoBadgesAndFiltersCount() {
        find("matrix")
        val movie = rows().single { it[0] == "The Matrix" }
        // The same movie on both accounts becomes one row: the subtitle joins both account names
        // with a middle dot, and there is one badge per account.
        assertEquals(listOf("The Matrix", "NormeLor  ·  Account 2", "IPTV", "IPTV"), movie)
        search.binding.btnFilterMovies.performClick()
        waitFor("the filter") { rows().size == 1 }
        assertEquals("1 of 1 RESULTS", search.binding.tvResultCount.text)
        // The sidebar counts stay at the unfiltered totals even while the movie filter is active.
        assertEquals(listOf("All  (1)", "TV  (0)", "Movies  (1)", "Series  (0)"), texts(search.binding.sidebarContainer))
        val row = search.binding.recyclerView.getChildAt(0)
        row.performClick()
        // Playback uses the first account's server, credentials and movie id.
        assertEquals("$SERVER/movie/demo/demo123/9101.mp4", nextStarted()!!.getStringExtra("stream_url"))
        // A tap on the row just after it has left the list does nothing.
        search.binding.btnFilterSeries.performClick()
        waitFor("the empty list") { search.binding.recyclerView.adapter!!.itemCount == 0 }
        // row is the view held from before the filter change, so this checks that a stale view
        // starts nothing.
        row.performClick()
        assertEquals(null, nextStarted())
    }

    @Test
    fun theTvKeyboardSearchesOrHints() {
        // Clears the field, then presses and releases DPAD_CENTER to open the on-screen keyboard
        // dialog titled SEARCH. It taps each comma-separated key label and then DONE.
        fun type(keys: String) {
            search.binding.etSearch.setText("")
            search.binding.etSearch.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            search.binding.etSearch.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            val keyboard = dialog("SEARCH")!!.window!!.decorView
            for (k in keys.split(",")) textView(keyboard, k)!!.performClick()
            textView(keyboard, "DONE")!!.performClick()
        }
        // H is typed, then deleted with the back key, then X is typed. That leaves one character,
        // which is under the two-character minimum, so a hint is shown instead of a search.
        type("H,⌫,X")
        assertEquals("Type at least two characters to search.", search.binding.tvEmpty.text)
        assertEquals("X", search.binding.etSearch.text.toString())
        type("B,L,U,E,Y")
        settle()
        // Series hits from both accounts merge into one row, like movies do, and the subtitle
        // shows the type, the year and both accounts.
        assertEquals(listOf("Bluey", "SERIES  |  2018  |  NormeLor  ·  Account 2", "IPTV", "IPTV"), rows().single())
        search.binding.recyclerView.getChildAt(0).performClick()
        // Clicking a series row starts no activity, unlike the channel and movie rows.
        assertEquals(null, nextStarted())
    }

    @Test
    fun groupingIgnoresCaseYearsAndPunctuation() {
        // canonical ignores case and a bracketed year, so both titles share one grouping key.
        // yearOf returns the bracketed four digits, or null when there are none.
        assertEquals(GlobalSearchActivity.canonical("The Matrix (1999)"), GlobalSearchActivity.canonical("the matrix"))
        assertEquals("1999", GlobalSearchActivity.yearOf("The Matrix (1999)"))
        assertEquals(null, GlobalSearchActivity.yearOf("Heat"))
        // A trailing bare number is kept, so a sequel is not merged with the first film.
        assertTrue(GlobalSearchActivity.canonical("Heat") != GlobalSearchActivity.canonical("Heat 2"))
    }
}
