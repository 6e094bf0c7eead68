/*
 * Drives AnnouncementPrompt and UpdatePrompt through real activity setups, polling for their
 * dialogs and toasts. Setup signs in and zeroes the static lastCheck by reflection, so each home
 * opened triggers a fresh announcement check. Announcements are queued: the next one appears only
 * after the current one is dismissed, and the stored seen id stops them from returning. An update
 * offer downloads to cacheDir/update.apk and starts an ACTION_VIEW installer. A checksum mismatch
 * deletes the file and starts nothing.
 */
package com.normelor.iptv.ui.login

import android.content.DialogInterface
import android.content.Intent
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.dialog
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.ui.nebula.NebulaHomeActivity
import com.normelor.iptv.utils.AnnouncementPrompt
import com.normelor.iptv.utils.UpdateInfo
import com.normelor.iptv.utils.UpdatePrompt
import java.io.File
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

/** Panel announcements and the updater, from the Nebula home where the app checks for both. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class PromptsTest {
    @Before
    fun setUp() {
        signIn()
        // The prompt checks the panel at most every five minutes per process.
        AnnouncementPrompt::class.java.getDeclaredField("lastCheck").apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun shown(title: String) = dialog(title)

    @Test
    fun announcementsShowOneAfterAnotherAndOnlyOnce() {
        Robolectric.buildActivity(NebulaHomeActivity::class.java).setup()
        waitFor("the first announcement") { shown("Welcome") != null }
        // The second announcement must not appear while the first is still showing.
        assertEquals(null, shown("Maintenance"))
        shown("Welcome")!!.dismiss()
        waitFor("the second announcement") { shown("Maintenance") != null }
        shown("Maintenance")!!.dismiss()
        // The seen id is stored after the dismissals, not during them, so it is polled until it
        // reaches 2.
        waitFor("both to count as seen") { AnnouncementPrompt.seenId(app) == 2 }

        // The throttle is reset again so the second home really checks the panel. The only thing
        // allowed to show is then the update offer.
        AnnouncementPrompt::class.java.getDeclaredField("lastCheck").apply { isAccessible = true }.setLong(null, 0L)
        Robolectric.buildActivity(NebulaHomeActivity::class.java).setup()
        waitFor("the update offer, after which nothing else comes") { shown("Update available: v1.1") != null }
        // The pause and the always-true wait give any late announcement time to appear before its
        // absence is asserted.
        Thread.sleep(500)
        waitFor("the panel") { true }
        assertEquals(null, shown("Welcome") ?: shown("Maintenance"))
    }

    @Test
    fun theQuietCheckOffersTheNewerBuildAndUpdateNowInstallsIt() {
        Robolectric.buildActivity(NebulaHomeActivity::class.java).setup()
        waitFor("the update offer") { shown("Update available: v1.1") != null }
        // The positive button starts the download. The installer intent must follow, and a
        // non-empty update.apk must be left in the cache.
        shown("Update available: v1.1")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the installer") { nextStarted()?.action == Intent.ACTION_VIEW }
        assertTrue(File(app.cacheDir, "update.apk").length() > 0)
    }

    @Test
    fun aChecksumMismatchDeletesTheDownload() {
        // skip_auto keeps the login screen on its form, so it can host the offer dialog.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("skip_auto", true)).setup().get()
        // Offers build code 2 from the local server, with a sha256 that the test expects the
        // download not to match.
        UpdatePrompt.offer(activity, UpdateInfo(2, "1.1", "http://127.0.0.1:8480/update/normelor.apk", "", sha256 = "00".repeat(32)))
        shown("Update available: v1.1")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "The download didn't pass its checks, so it wasn't installed." }
        // The refused download is deleted and no installer is started.
        assertFalse(File(app.cacheDir, "update.apk").exists())
        assertEquals(null, nextStarted())
    }

    @Test
    fun upToDateIsSaidOnlyWhenAsked() {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 2
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("skip_auto", true)).setup().get()
        // The true call is the quiet check: when nothing is newer it stays silent. The false call
        // afterwards must say so in a toast.
        UpdatePrompt.checkAndOffer(activity, true)
        Thread.sleep(1000)
        waitFor("the quiet check") { true }
        assertEquals(0, ShadowToast.shownToastCount())
        UpdatePrompt.checkAndOffer(activity, false)
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "NormeLor is up to date" }
        assertEquals(null, shown("Update available: v1.1"))
    }
}
