/*
 * Drives the classic home screen end to end under Robolectric. It covers filling the guide grid
 * from a category tab, programme dialogs with details from TMDB or from the server's movie list,
 * recording now or later, and the interactive, box office and services menus. Each test starts
 * from setUp, which installs a test WorkManager, selects the Nebula theme, turns the news ticker
 * off and signs in. home() then builds HomeActivity with the classic_home extra and waits for the
 * first category. Tests act by clicking tab views and picking dialog items by title, then check
 * preferences, started intents, toasts, recording rows and enqueued work.
 */
package com.normelor.iptv.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.answer
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.pick
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.recording.RecordingDatabase
import com.normelor.iptv.recording.RecordingService
import com.normelor.iptv.recording.RecordingStatus
import com.normelor.iptv.ui.epg.EpgRow
import com.normelor.iptv.ui.login.LoginActivity
import com.normelor.iptv.ui.nebula.NebulaHomeActivity
import com.normelor.iptv.ui.tv.TvModeActivity
import com.normelor.iptv.ui.vod.MovieDetailActivity
import com.normelor.iptv.utils.CategoryPrefs
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PinManager
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import com.normelor.iptv.utils.TickerManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The classic home: guide grid, programme details, recording, menus and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class ClassicHomeTest {
    @Before
    fun setUp() {
        // The test WorkManager is installed before any activity is built, so work enqueued by a
        // later recording lands in the instance that the test queries and drives.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Under Nebula, a plain launch goes to NebulaHomeActivity, so the classic screen is
        // reached only through the classic_home extra.
        ThemeManager.set(app, ThemeManager.AppTheme.NEBULA)
        // Starting with the ticker off makes the interactive menu's entry read "News ticker: OFF",
        // which the toggle test relies on.
        TickerManager.newsTickerEnabled = false
        signIn()
    }

    private fun home(): HomeActivity {
        // setup() takes the activity through create, start and resume, so its views and view model
        // exist when the grid is polled.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("classic_home", true)).setup().get()
        // Returning only once the grid holds 3 rows means every test begins with the first
        // category already loaded.
        waitFor("the first category") { home.binding.epgView.rows.size == 3 }
        return home
    }

    /**
     * The title is Base64-encoded with NO_WRAP, and start and end are epoch-second strings; for
     * example, startSec 1000 and 30 minutes give an end of "2800".
     */
    private fun listing(title: String, startSec: Long, minutes: Long) = EpgListing(
        Base64.encodeToString(title.toByteArray(), Base64.NO_WRAP), "", "$startSec", "${startSec + minutes * 60}")

    @Test
    fun underNebulaTheLauncherRouteGoesToTheNebulaHome() {
        // Without the classic_home extra, and with the Nebula theme from setUp, the activity
        // starts NebulaHomeActivity instead.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(NebulaHomeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aCategoryFromATabFillsTheGrid() {
        val home = home()
        home.binding.catSports.performClick()
        pick("SPORTS", "UK | Sports")
        waitFor("the sports channels") { home.binding.epgView.rows.map { it.name }.first() == "Sky Sports Main Event" }
        assertEquals("4 CHANNELS", home.binding.tvChannelCount.text)
        // The channel names can show before their programmes, so the test waits separately until a
        // programme can be selected.
        waitFor("their programmes") { home.binding.epgView.selectedProgramme() != null }
    }

    @Test
    fun aProgrammeShowsItsPosterAndDetails() {
        // With a key set, the dialog's year and rating come from TMDB; the second half clears the
        // key so the same dialog has to use the server's movie data instead.
        PrefsManager.setTmdbApiKey(app, "standin-tmdb-key")
        val home = home()
        val soon = System.currentTimeMillis() / 1000 + 3600
        home.binding.epgView.onProgrammeClick!!(EpgRow(401, "Film4", 31), listing("The Matrix", soon, 120))
        waitFor("TMDB's details") { dialog("The Matrix")?.window?.decorView?.let { TestSupport.texts(it) }?.contains("1999  •  ★ 8.2") == true }
        dialog("The Matrix")!!.dismiss()

        PrefsManager.setTmdbApiKey(app, "")
        // Caches the server's movie list, which supplies Heat's genres, release date and rating
        // once no TMDB key is set.
        runBlocking { ContentCache.downloadAndSaveMovies(app, SERVER, "demo", "demo123") }
        home.binding.epgView.onProgrammeClick!!(EpgRow(401, "Film4", 31), listing("Heat", soon, 170))
        waitFor("the server's details") {
            dialog("Heat")?.window?.decorView?.let { TestSupport.texts(it) }?.contains("Crime, Thriller  •  1995-12-15  •  ★ 8.3") == true
        }
    }

    @Test
    fun recordingNowStartsTheServiceAndAFileGrows() {
        val home = home()
        val now = System.currentTimeMillis() / 1000
        // The programme started 600 s ago and lasts 30 minutes, so it is on air and the positive
        // button records at once; it ends at now − 600 + 1800 = now + 1200 s.
        home.binding.epgView.onProgrammeClick!!(EpgRow(101, "BBC One", 1), listing("The One Show", now - 600, 30))
        dialog("The One Show")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "RECORDING SCHEDULED: The One Show" }
        val start = shadowOf(app).nextStartedService
        assertEquals(RecordingService::class.java.name, start.component!!.className)
        val id = start.getIntExtra("recording_id", -1)
        val row = runBlocking { RecordingDatabase.get(app).dao().get(id) }!!
        assertEquals(listOf("$SERVER/live/demo/demo123/101.ts", "BBC One"), listOf(row.streamUrl, row.channelName))
        // Allows 2 s either way for the clock moving between reading now here and storing the row.
        assertTrue(row.endTimeMs - (now + 1200) * 1000 in -2000..2000)

        // The service is built from the exact intent the activity started, so it gets the same
        // recording_id.
        val service = Robolectric.buildService(RecordingService::class.java, start).create().startCommand(0, 1)
        val file = File(app.filesDir, "recordings/rec_$id.ts")
        // A file over 100 000 bytes shows that stream data is being written, not just that a file
        // was opened.
        waitFor("the file to grow") { file.length() > 100_000 }
        assertEquals(RecordingStatus.RECORDING, runBlocking { RecordingDatabase.get(app).dao().get(id) }!!.status)
        service.destroy()
    }

    @Test
    fun recordingLaterEnqueuesWorkThatStartsTheService() {
        val home = home()
        // The programme starts two hours ahead, so the neutral button enqueues work instead of
        // starting the service.
        val later = System.currentTimeMillis() / 1000 + 7200
        home.binding.epgView.onProgrammeClick!!(EpgRow(102, "ITV 1", 2), listing("Emmerdale", later, 30))
        dialog("Emmerdale")!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "RECORDING SCHEDULED: Emmerdale" }
        val work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().single()
        // The recording id travels in a work tag of the form rec_<id>; single() also requires
        // exactly one such tag.
        val id = work.tags.single { it.startsWith("rec_") }.removePrefix("rec_").toInt()
        // The stored window is 45 minutes, although the listing runs 30.
        assertEquals(45 * 60_000L, runBlocking { RecordingDatabase.get(app).dao().get(id) }!!.let { it.endTimeMs - it.startTimeMs })
        // Marks the initial delay as met, so the worker runs now instead of after two hours.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        waitFor("the worker") { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        assertEquals(id, shadowOf(app).nextStartedService.getIntExtra("recording_id", -1))
    }

    @Test
    fun theInteractiveMenuTogglesTheNewsTicker() {
        val home = home()
        home.binding.tabInteractive.performClick()
        // The entry shows the current state, so picking "OFF" turns the ticker on, and the menu
        // then offers "ON" to turn it off again.
        pick("INTERACTIVE", "News ticker: OFF")
        assertTrue(TickerManager.newsTickerEnabled)
        pick("INTERACTIVE", "News ticker: ON")
        assertFalse(TickerManager.newsTickerEnabled)
    }

    @Test
    fun aBoxOfficeMovieOpensItsPage() {
        val home = home()
        home.binding.tabBoxOffice.performClick()
        waitFor("the movie categories") { dialog("BOX OFFICE") != null }
        pick("BOX OFFICE", "Classics")
        waitFor("the movies") { dialog("CLASSICS") != null }
        pick("CLASSICS", "Heat")
        val page = nextStarted()!!
        // The page is opened for Heat's stream id, 9102, passed in detail_stream_id.
        assertEquals(MovieDetailActivity::class.java.name to 9102, page.component!!.className to page.getIntExtra("detail_stream_id", 0))
    }

    @Test
    fun eachSettingChangesWhatTheAppReads() {
        val home = home()
        // Almost every step reopens the services menu first; where a pick follows another pick
        // directly, the menu is still open.
        fun services() = home.binding.tabServices.performClick()
        services(); pick("SERVICES", "Live stream format: MPEG-TS")
        // Picking the format while it reads MPEG-TS switches it, so live URLs then end in .m3u8.
        assertTrue(home.viewModel.buildStreamUrl(101).endsWith("/101.m3u8"))
        pick("SERVICES", "TMDB API key"); answer("TMDB API KEY", "standin-tmdb-key")
        assertEquals("standin-tmdb-key", PrefsManager.getTmdbApiKey(app))
        // Changing the PIN asks for the current PIN before the new one.
        services(); pick("SERVICES", "Parental PIN"); answer("ENTER PIN", "0000"); answer("NEW PIN", "1234")
        assertEquals("1234", PinManager.getPin(app))
        services(); pick("SERVICES", "Hidden categories")
        // Hiding list position 2 stores server category id "3"; after that the News tab finds no
        // category and only shows a toast.
        dialog("HIDDEN CATEGORIES")!!.listView.performItemClick(null, 2, 2)
        assertEquals(setOf("3"), CategoryPrefs.getHiddenServerCatIds(app))
        home.binding.catNews.performClick()
        assertEquals("NO NEWS CATEGORIES", ShadowToast.getTextOfLatestToast())
        services(); pick("SERVICES", "Locked categories"); answer("ENTER PIN", "1234")
        // Locking position 1 puts UK | Sports behind the PIN: a wrong PIN shows "INCORRECT PIN"
        // and the guide does not change, while the right one loads its 4 channels.
        dialog("LOCKED CATEGORIES")!!.listView.performItemClick(null, 1, 1)
        home.binding.catSports.performClick(); pick("SPORTS", "UK | Sports")
        answer("ENTER PIN", "0000")
        assertEquals("INCORRECT PIN", ShadowToast.getTextOfLatestToast())
        home.binding.catSports.performClick(); pick("SPORTS", "UK | Sports"); answer("ENTER PIN", "1234")
        waitFor("the locked category") { home.binding.epgView.rows.size == 4 }
        // The entry shows the current state, so picking "OFF" turns TV mode on and starts
        // TvModeActivity straight away.
        services(); pick("SERVICES", "TV mode: OFF")
        assertTrue(PrefsManager.isTvModeEnabled(app))
        assertEquals(TvModeActivity::class.java.name, nextStarted()!!.component!!.className)
        // Picking "Nebula" switches to Classic, and dialogs then use the classic dialog style.
        services(); pick("SERVICES", "Theme: Nebula")
        assertEquals(ThemeManager.AppTheme.CLASSIC, ThemeManager.current)
        assertEquals(R.style.Theme_NormeLor_Dialog_Classic, ThemeManager.dialogStyle())
    }

    @Test
    fun serversSwitchAndDelete() {
        // The second sign-in adds a profile for another server; the active profile is then set
        // back to the first one, so home starts on the original server.
        val family = TestSupport.signIn("family", "family99", "http://localhost:8480", "Account 2")
        PrefsManager.setActiveProfile(app, PrefsManager.getProfiles(app).first().id)
        val home = home()
        home.binding.tabServices.performClick(); pick("SERVICES", "Switch server"); pick("SWITCH SERVER", "Account 2")
        // The switch is observed through the stream URL, which carries the active server address
        // and username.
        waitFor("the other server's channels") { home.viewModel.buildStreamUrl(101).startsWith("http://localhost:8480/live/family/") }
        assertEquals(family.id, PrefsManager.getActiveProfileId(app))
        home.binding.tabServices.performClick(); pick("SERVICES", "Delete server"); pick("DELETE SERVER", "Account 2")
        waitFor("the first server again") { home.viewModel.buildStreamUrl(101).startsWith("$SERVER/live/demo/") }
        // Deleting the last remaining server opens LoginActivity with skip_auto set.
        home.binding.tabServices.performClick(); pick("SERVICES", "Delete server"); pick("DELETE SERVER", "NormeLor")
        val login = nextStarted()!!
        assertEquals(LoginActivity::class.java.name to true, login.component!!.className to login.getBooleanExtra("skip_auto", false))
    }

    @Test
    fun refreshAllEpgAndCheckForUpdates() {
        val home = home()
        home.binding.tabServices.performClick(); pick("SERVICES", "Refresh all EPG")
        waitFor("the refresh") { ShadowToast.getTextOfLatestToast() == "EPG REFRESH COMPLETE — 15 CHANNELS" }
        assertTrue(runBlocking { EpgCache.isValid(app, 101) })
        // A refresh that the server refuses says so and keeps the guide.
        PrefsManager.saveProfile(app, PrefsManager.getActiveProfile(app)!!.copy(password = "changed"))
        // Saving a changed password makes the server answer the next refresh with 401.
        home.binding.tabServices.performClick(); pick("SERVICES", "Refresh all EPG")
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "EPG REFRESH FAILED: HTTP 401" }
        assertTrue(runBlocking { EpgCache.isValid(app, 101) })
        home.binding.tabServices.performClick(); pick("SERVICES", "Check for updates")
        // This toast is checked without waiting, so it has to be shown as soon as the entry is
        // picked, before the update check answers.
        assertEquals("Checking for updates...", ShadowToast.getTextOfLatestToast())
        waitFor("the offer") { dialog("Update available: v1.1") != null }
    }
}
