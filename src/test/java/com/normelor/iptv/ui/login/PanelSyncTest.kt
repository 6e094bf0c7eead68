/*
 * Checks PanelSync.sync against the panel, using profiles written straight into PrefsManager.
 * Profiles whose codes the panel rejects are removed, a profile saved without a code is kept, and
 * the active profile moves to whatever is left. Sync reports SignedOut with the panel's reason
 * when a rejection leaves no profile, and Ok when others remain. A code activated under a
 * different ANDROID_ID is also removed. A panel outage deletes nothing, and a successful sync
 * replaces a stale serverUrl with SERVER.
 */
package com.normelor.iptv.ui.login

import android.provider.Settings
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.standin
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.data.panel.PanelApi
import com.normelor.iptv.data.panel.PanelSync
import com.normelor.iptv.utils.PrefsManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PanelSync's rules, against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class PanelSyncTest {
    @After
    fun panelUp() = standin("panel", true)

    /**
     * Saves a profile and returns it. Without a code, the name falls back to "slot".
     */
    private fun save(code: String?, slot: Int? = null, url: String = SERVER) =
        ServerProfile(name = code ?: "slot", serverUrl = url, username = "demo", password = "demo123", code = code, dnsSlot = slot)
            .also { PrefsManager.saveProfile(app, it) }

    @Test
    fun rejectionsDeleteAndSignOutOnlyWhenNothingIsLeft() = runBlocking {
        val revoked = save("RVK3D9QA")
        val unknown = save("ZZZZ9999")
        val kept = save(null, slot = 1)
        PrefsManager.setActiveProfile(app, revoked.id)
        // Both rejected codes go, even though only one was active. The active id then moves to the
        // one surviving profile.
        assertEquals(PanelSync.Outcome.Ok, PanelSync.sync(app))
        assertEquals(listOf(kept.id), PrefsManager.getProfiles(app).map { it.id })
        assertEquals(kept.id, PrefsManager.getActiveProfileId(app))
        assertTrue(unknown.id !in PrefsManager.getProfiles(app).map { it.id })

        PrefsManager.deleteProfile(app, kept.id)
        save("RVK3D9QA")
        // With the kept profile deleted, the revoked code is all that is left, so removing it
        // signs out with the panel's message. The second sync finds no profiles and returns Ok
        // instead of signing out again.
        assertEquals(PanelSync.Outcome.SignedOut("This code has been revoked."), PanelSync.sync(app))
        assertEquals(PanelSync.Outcome.Ok, PanelSync.sync(app))
    }

    @Test
    fun aCodeInUseElsewhereIsDeletedButAnOutageDeletesNothing() = runBlocking {
        val device = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        // The code is activated while ANDROID_ID reads another value, and then the real id is
        // restored. The panel therefore holds the code as bound to a different device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "another-device")
        assertTrue(PanelApi.activate(app, "B4TR8WZL").isSuccess)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        save("B4TR8WZL")
        val mine = save("K7M2QX9P", url = "http://stale")
        standin("panel", false)
        // With the panel unreachable, sync still reports Ok and both profiles survive.
        assertEquals(PanelSync.Outcome.Ok, PanelSync.sync(app))
        assertEquals(2, PrefsManager.getProfiles(app).size)
        standin("panel", true)
        PanelSync.sync(app)
        // With the panel back, the code bound elsewhere is removed. The remaining profile's stale
        // url is rewritten to SERVER.
        assertEquals(listOf(mine.id to SERVER), PrefsManager.getProfiles(app).map { it.id to it.serverUrl })
    }
}
