/*
 * Exercises the TV mode activity under Robolectric. It covers relaunching on the last channel, the
 * category and channel panels with a channel's guide, the guide overlay, scheduling a recording,
 * the news ticker, choosing an audio track, the EPG refresh, switching server and leaving TV mode.
 * setUp prepares a test WorkManager, resets TvModeHolder, turns the ticker off, signs in and
 * enables TV mode. tv() then builds the activity and waits until TvModeHolder holds channels and
 * categories. The helpers read the private ExoPlayer's current URI by reflection, click
 * RecyclerView rows by a label prefix, and open the menu with KEYCODE_MENU.
 */
package com.normelor.iptv.ui.tv

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.pick
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.texts
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.login.LoginActivity
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.TickerManager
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

/** TV mode against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class TvModeTest {
    @Before
    fun setUp() {
        // A test WorkManager lets the recording test query the enqueued work synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // TvModeHolder is shared and is read by tv() across activity instances, so it is reset
        // before each test signs in.
        TvModeHolder.invalidateIfServerChanged("")
        // Starts with the ticker off, so the news test can show that the HUD button turns it on.
        TickerManager.newsTickerEnabled = false
        signIn()
        PrefsManager.setTvModeEnabled(app, true)
    }

    private fun tv(): TvModeActivity {
        val tv = Robolectric.buildActivity(TvModeActivity::class.java).setup().get()
        // The activity fills TvModeHolder asynchronously, so callers only receive it once both
        // lists are non-empty.
        waitFor("the channels") { TvModeHolder.allChannels.isNotEmpty() && TvModeHolder.categories.isNotEmpty() }
        return tv
    }

    /**
     * Returns null when the player has not been created or has no media item.
     */
    private fun TvModeActivity.playing() = (TvModeActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        .get(this) as ExoPlayer?)?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun RecyclerView.click(label: String) {
        // Waits until a laid-out row's text starts with the label, then clicks that same child.
        // Rows off screen are never matched.
        waitFor("\"$label\"") { texts(this).any { it.startsWith(label) } }
        getChildAt(texts(this).indexOfFirst { it.startsWith(label) }).performClick()
    }

    private fun TvModeActivity.menu(item: Int) {
        // Opens the menu the way a remote's menu key would, before the item view is clicked.
        onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        findViewById<View>(item).performClick()
    }

    @Test
    fun relaunchOpensTvModeOnTheLastChannel() {
        PrefsManager.setLastTvChannelUrl(app, "$SERVER/live/demo/demo123/102.ts")
        // With TV mode enabled and credentials saved, launching the login screen goes straight
        // into TV mode.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitFor("TV mode") { nextStarted()?.component?.className == TvModeActivity::class.java.name }
        val tv = tv()
        // The stored last-channel URL is the one that is played, stream 102.
        assertEquals("$SERVER/live/demo/demo123/102.ts", tv.playing())
        waitFor("the HUD") { tv.binding.tvChannelName.text == "ITV 1" }
    }

    @Test
    fun panelsChangeCategoryAndChannelAndShowItsGuide() {
        val tv = tv()
        assertEquals(TvModeActivity.PanelState.CATEGORIES, tv.panelState)
        tv.binding.rvPanelCategories.click("UK | Sports")
        // Choosing a category moves the panel from categories to channels.
        assertEquals(TvModeActivity.PanelState.CHANNELS, tv.panelState)
        tv.binding.rvPanelChannels.click("12  Sky Sports Football")
        assertEquals("$SERVER/live/demo/demo123/202.ts", tv.playing())
        // Tuning a channel saves its URL as the last TV channel and hides the left panel.
        assertEquals("$SERVER/live/demo/demo123/202.ts", PrefsManager.getLastTvChannelUrl(app))
        assertEquals(View.GONE, tv.binding.leftPanel.visibility)

        tv.menu(R.id.menu_item_live_tv)
        tv.binding.rvPanelCategories.click("UK | News")
        waitFor("the channels") { tv.binding.rvPanelChannels.childCount > 0 }
        // Focusing a channel, without clicking it, loads that channel's guide into rvChannelEpg.
        tv.binding.rvPanelChannels.getChildAt(0).requestFocus()
        waitFor("the channel's guide") { tv.binding.rvChannelEpg.childCount > 3 }
        // The first guide row ends with ●, which marks the programme that is on now.
        assertTrue(texts(tv.binding.rvChannelEpg).first().endsWith("●"))

        // Straight on to BBC News (fetched) and back to Sky News (cached): the slower fetch doesn't
        // take the list, so its "●" row tunes Sky News.
        tv.binding.rvPanelChannels.getChildAt(1).requestFocus()
        tv.binding.rvPanelChannels.getChildAt(0).requestFocus()
        // The guide fetch runs on real threads, so the test waits for stream 302's guide to reach
        // EpgCache. It then sleeps and idles the main looper so that any late result has been
        // delivered before the first row is clicked.
        waitFor("BBC News's guide") { runBlocking { EpgCache.get(app, 302) } != null }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        tv.binding.rvChannelEpg.getChildAt(0).performClick()
        assertEquals("$SERVER/live/demo/demo123/301.ts", tv.playing())
    }

    @Test
    fun theGuideOverlayFillsWithProgrammes() {
        val tv = tv()
        tv.menu(R.id.menu_item_guide)
        assertEquals(View.VISIBLE, tv.binding.guideOverlay.visibility)
        tv.binding.rvGuideCategories.click("UK | Movies")
        assertEquals(listOf("Film4", "Sky Cinema Premiere"), tv.binding.epgViewGuide.rows.map { it.name })
        waitFor("the programmes") { tv.binding.epgViewGuide.selectedProgramme() != null }
        tv.onBackPressed()
        assertEquals(View.GONE, tv.binding.guideOverlay.visibility)
    }

    @Test
    fun aProgrammeFromTheChannelGuideIsRecorded() {
        val tv = tv()
        tv.binding.rvPanelCategories.click("UK | Kids")
        waitFor("the channels") { tv.binding.rvPanelChannels.childCount > 0 }
        tv.binding.rvPanelChannels.getChildAt(0).requestFocus()
        waitFor("the channel's guide") { tv.binding.rvChannelEpg.childCount > 3 }
        // Row 2 is a later programme. The text after its two-space separator is the title that the
        // confirm dialog uses.
        val later = texts(tv.binding.rvChannelEpg)[2]
        tv.binding.rvChannelEpg.getChildAt(2).performClick()
        val title = later.substringAfter("  ")
        dialog(title)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "RECORDING SCHEDULED: $title" }
        // Confirming enqueues exactly one WorkManager job for the recording.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().size)
    }

    @Test
    fun newsTickerAudioTracksAndRefresh() {
        PrefsManager.setLastTvChannelUrl(app, "$SERVER/live/demo/demo123/101.ts")
        val tv = tv()
        tv.binding.btnHudNews.performClick()
        assertTrue(TickerManager.newsTickerEnabled)
        waitFor("the headlines") { "England name squad for winter tour" in tv.binding.tvNewsTicker.text }

        val player = TvModeActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(tv) as ExoPlayer
        // The stream carries two audio track groups. Choosing French sets one override whose track
        // language is fr.
        waitFor("the stream's tracks") { player.currentTracks.groups.count { it.type == C.TRACK_TYPE_AUDIO } == 2 }
        tv.binding.btnHudAudio.performClick()
        pick("AUDIO", "French")
        assertEquals("fr", player.trackSelectionParameters.overrides.values.single().mediaTrackGroup.getFormat(0).language)

        tv.menu(R.id.menu_item_settings)
        pick("SETTINGS", "Refresh all EPG")
        // The successful refresh reports the number of channels it covered.
        waitFor("the refresh") { ShadowToast.getTextOfLatestToast() == "EPG REFRESH COMPLETE — 15 CHANNELS" }
        // A refresh that the server refuses says so and keeps the guide.
        PrefsManager.saveProfile(app, PrefsManager.getActiveProfile(app)!!.copy(password = "changed"))
        tv.menu(R.id.menu_item_settings)
        pick("SETTINGS", "Refresh all EPG")
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "EPG REFRESH FAILED: HTTP 401" }
        assertTrue(runBlocking { EpgCache.isValid(app, 101) })
    }

    @Test
    fun switchServerThenLeave() {
        signIn("family", "family99", "http://localhost:8480", "Account 2")
        // signIn has saved a second account, so the first saved profile is made active again
        // before TV mode opens.
        PrefsManager.setActiveProfile(app, PrefsManager.getProfiles(app).first().id)
        val tv = tv()
        tv.menu(R.id.menu_item_settings)
        pick("SETTINGS", "Switch server")
        pick("SWITCH SERVER", "Account 2")
        // After the switch, the panel returns to categories, and TvModeHolder then points at the
        // other server.
        waitFor("the other server's categories") { tv.panelState == TvModeActivity.PanelState.CATEGORIES }
        assertEquals("http://localhost:8480", TvModeHolder.serverUrl)
        tv.binding.rvPanelCategories.click("UK | News")
        tv.binding.rvPanelChannels.click("21  Sky News")
        // On the second server this channel is numbered 21, and it plays with that server's
        // credentials.
        assertEquals("http://localhost:8480/live/family/family99/301.ts", tv.playing())

        tv.menu(R.id.menu_item_settings)
        pick("SETTINGS", "Leave TV mode")
        // Leaving TV mode clears the preference, starts the home screen and finishes the activity.
        assertFalse(PrefsManager.isTvModeEnabled(app))
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(tv.isFinishing)
    }
}
