/*
 * Drives the sports screen under Robolectric. The team sports end in an error message, because
 * their requests fail with "name is empty", while boxing rows load from a local feed. Tests switch
 * sports, categories and views by clicking the labelled text views in the tab containers, and they
 * read the adapter's currentList through rows. Reflection is used to reach the private refresh
 * handler and the private findChannels method. The second test also calls MatchChannelFinder
 * directly and checks ChannelQueue after a channel is played.
 */
package com.normelor.iptv.ui.sports

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.standin
import com.normelor.iptv.TestSupport.textView
import com.normelor.iptv.TestSupport.texts
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.ui.player.PlayerActivity
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.EpgCache
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sports screen: ESPN-backed views fail, as their requests carry a blank header name; boxing comes from the TheSportsDB stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SportsTest {
    /**
     * Built in setUp only after signIn, so the screen has an active account.
     */
    private lateinit var sports: SportsActivity

    @Before
    fun setUp() {
        signIn()
        sports = Robolectric.buildActivity(SportsActivity::class.java).setup().get()
    }

    /**
     * Finds the text view with exactly this label inside the given container. The !! fails the
     * test when the tab is missing.
     */
    private fun tab(container: Int, label: String) = textView(sports.findViewById(container), label)!!.performClick()

    private fun empty() = sports.findViewById<TextView>(R.id.tv_empty)

    @Test
    fun sportsAndTheirCategoriesShowTheEspnErrorState() {
        // Football is the sport shown at start, and its load fails into the empty-state text.
        waitFor("football") { empty().visibility == View.VISIBLE }
        assertEquals("Couldn't load Football (name is empty).", empty().text)
        // Football shows nine category tabs.
        assertEquals(9, sports.findViewById<LinearLayout>(R.id.category_tab_container).childCount)
        tab(R.id.category_tab_container, "CHAMP")
        // Choosing a category updates the subtitle even though the category's data never loads.
        assertEquals("Championship", sports.findViewById<TextView>(R.id.tv_subtitle).text)
        tab(R.id.sport_tab_container, "NFL")
        // The NFL has no category row, so its scroll is hidden.
        assertEquals(View.GONE, sports.binding.categoryScroll.visibility)
        tab(R.id.view_tab_container, "Standings")
        assertEquals(View.VISIBLE, sports.binding.standingsHeader.visibility)
        // For the NFL, the standings header shows DIFF as the label of its goal-difference column.
        assertEquals("DIFF", sports.findViewById<TextView>(R.id.header_gd).text)
        waitFor("the NFL table") { empty().text == "Couldn't load NFL (name is empty)." }
    }

    /** The rows listed: a day header's title, or a fight's title. */
    private fun rows() = (sports.binding.rvContent.adapter as SportsAdapter).currentList.map {
        when (it) {
            is SportsRow.Header -> it.title
            is SportsRow.Item -> it.title
            else -> it.toString()
        }
    }

    @Test
    fun boxingListsTheWeeksFightCardsAndPagesByWeek() {
        tab(R.id.sport_tab_container, "Boxing")
        // Five rows: a Friday header with two fights, then a Saturday header with one fight.
        waitFor("the fight cards") { rows().size == 5 }
        assertEquals("This week", sports.binding.tvNavLabel.text)
        assertTrue(rows()[0].startsWith("Friday ") && rows()[3].startsWith("Saturday "))
        assertEquals(listOf("Haldane vs Moreno", "Carter vs Okafor", "Vasquez vs Petrov"), listOf(rows()[1], rows()[2], rows()[4]))
        val friday = rows()[0]
        sports.binding.btnNext.performClick()
        // Waits for a different first header, so that the old week's five rows are not mistaken
        // for the new week.
        waitFor("next week") { rows().size == 5 && rows()[0] != friday }
        // A week other than the current one is labelled as a date range joined by an en dash.
        assertTrue(sports.binding.tvNavLabel.text.contains("–"))
        // A background refresh that fails keeps the week on screen and comes round again.
        fun field(name: String) = SportsActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(sports)
        // Turns the boxing feed off, then advances the main looper by two minutes so the periodic
        // refresh runs and fails. The wait ends once refreshRunnable is posted again on
        // refreshHandler.
        standin("tsdb", false)
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            waitFor("the next refresh") { (field("refreshHandler") as Handler).hasCallbacks(field("refreshRunnable") as Runnable) }
        } finally {
            // The feed is turned back on in finally, so the later steps and other tests can load
            // even when the wait fails.
            standin("tsdb", true)
        }
        // The failed refresh has left the five rows in place.
        assertEquals(5, rows().size)
        sports.binding.btnPrev.performClick()
        waitFor("this week") { rows().size == 5 && rows()[0] == friday }
        assertEquals("This week", sports.binding.tvNavLabel.text)
    }

    @Test
    fun channelsForAFightFromTheGuideTheirNamesAndTheListingsThenPlayOne() {
        // The Friday of the current Calendar week, at 19:00 local time.
        val friday = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY); set(Calendar.HOUR_OF_DAY, 19); set(Calendar.MINUTE, 0)
        }.timeInMillis
        // The listing title is passed Base64-encoded, without line wraps.
        val title = Base64.encodeToString("Live Boxing: Carter v Okafor".toByteArray(), Base64.NO_WRAP)
        // Caches a three-hour listing on stream 203, with its start and end written as epoch
        // seconds in strings.
        runBlocking { EpgCache.put(app, 203, listOf(EpgListing(title, "", "${friday / 1000}", "${friday / 1000 + 10800}"))) }
        val streams = runBlocking { XtreamRepository().getLiveStreams(SERVER, "demo", "demo123") }.getOrThrow()
        // Returns four groups: guide hits found through the cached listing, channels whose names
        // contain both fighters, channel names from an outside listing, and the subset of those
        // names that match a stream on this server.
        val result = runBlocking { MatchChannelFinder.find(app, "Carter", "Okafor", friday, streams, "boxing") }
        assertEquals(listOf("TNT Sports 1"), result.epgHits.map { it.stream.name })
        assertEquals(listOf("Box Nation: Carter vs Okafor"), result.nameHits.map { it.stream.name })
        assertEquals(listOf("Sky Sports Main Event", "DAZN 1"), result.listedNames)
        // Only one of the two listed names matches a stream here, so only one is playable.
        assertEquals(listOf("Sky Sports Main Event"), result.listedPlayable.map { it.stream.name })

        // A fight row can't start this search while the fighter-split pattern stays blank, so the
        // screen's own search is called directly, on the boxing tab.
        tab(R.id.sport_tab_container, "Boxing")
        // findChannels is private, so it is reached by reflection. Long::class.java is the
        // primitive long, which matches a Kotlin Long parameter.
        SportsActivity::class.java.getDeclaredMethod("findChannels", String::class.java, String::class.java, Long::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(sports, "Carter", "Okafor", friday, "Carter vs Okafor")
        waitFor("the channels found") { dialog("Carter vs Okafor") != null }
        val body = dialog("Carter vs Okafor")!!.window!!.decorView
        // The dialog is titled with the fight and holds one section per group that the finder
        // returned.
        assertTrue(texts(body).containsAll(listOf("ON YOUR TV GUIDE", "CHANNELS NAMED AFTER THIS EVENT", "LISTED ON SPORT-TV-GUIDE")))
        (textView(body, "▶  Sky Sports Main Event")!!.parent as View).performClick()
        val play = nextStarted()!!
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("$SERVER/live/demo/demo123/201.ts", play.getStringExtra("stream_url"))
        // The queue holds the three found streams, 203, 204 and 201, and currentIndex 2 points at
        // the one being played.
        assertEquals(listOf(203, 204, 201), ChannelQueue.entries.map { it.streamId })
        assertEquals(2, ChannelQueue.currentIndex)
    }
}
