/*
 * Walks LoginActivity through code activation and manual sign-in, reading errors from tv_error and
 * checking the Intent of the next activity started. launch sets skip_auto: false lets a saved
 * active profile go straight to home, while true keeps the form on screen. connect clicks Connect
 * and waits for the expected error, so each bad input is checked before the next field is typed.
 * Successful paths end with a HomeActivity intent and a profile saved in PrefsManager. On
 * relaunch, saved profiles are updated from the panel before home opens, or removed with the
 * panel's reason when the code is rejected.
 */
package com.normelor.iptv.ui.login

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.normelor.iptv.R
import com.normelor.iptv.TestSupport.SERVER
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.nextStarted
import com.normelor.iptv.TestSupport.signIn
import com.normelor.iptv.TestSupport.standin
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.utils.PrefsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing in from the launcher, against the panel and Xtream stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class SignInTest {
    @After
    fun panelUp() = standin("panel", true)

    private fun launch(skipAuto: Boolean = false) = Robolectric.buildActivity(
        LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("skip_auto", skipAuto)
    ).setup().get()

    private fun LoginActivity.error() = findViewById<TextView>(R.id.tv_error)

    private fun LoginActivity.connect(expectError: String) {
        findViewById<TextView>(R.id.btn_connect).performClick()
        // Only the start of the error is compared, so any text after it goes unchecked.
        waitFor("\"$expectError\"") { error().text.startsWith(expectError) }
    }

    private fun LoginActivity.field(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun activationCode() {
        val login = launch()
        // The code is six characters once its dash is ignored, as the accepted dashed form later
        // shows, so it is refused as too short.
        login.field(R.id.et_code, "K7M2-QX")
        login.connect("Enter the 8-character code")
        // Lower-case letters and a dash are accepted as input, and the panel's refusal is shown as
        // is.
        login.field(R.id.et_code, "rvk3-d9qa")
        login.connect("This code has been revoked.")
        standin("panel", false)
        login.field(R.id.et_code, "K7M2QX9P")
        login.connect("Couldn't reach the activation server")
        standin("panel", true)
        // With the panel back, the dashed form of a valid code succeeds. It is stored without the
        // dash.
        login.field(R.id.et_code, "K7M2-QX9P")
        login.findViewById<TextView>(R.id.btn_connect).performClick()
        waitFor("the home screen") { nextStarted()?.component?.className == HomeActivity::class.java.name }
        val p = PrefsManager.getActiveProfile(app)!!
        assertEquals(listOf("NormeLor", SERVER, "demo", "demo123", "K7M2QX9P"), listOf(p.name, p.serverUrl, p.username, p.password, p.code))
        assertTrue(login.isFinishing)
    }

    @Test
    fun manualSignIn() {
        val login = launch()
        val chips = login.findViewById<LinearLayout>(R.id.dns_chips)
        // The panel's two servers become chips, in order Main then Backup.
        waitFor("the panel's servers") { chips.childCount == 2 }
        assertEquals(listOf("Main", "Backup"), (0 until 2).map { (chips.getChildAt(it) as TextView).text })
        login.findViewById<TextView>(R.id.tab_login).performClick()
        // Connecting with both fields empty is refused before anything is sent.
        login.connect("Enter your username and password.")
        login.field(R.id.et_username, "demo")
        login.field(R.id.et_password, "wrong")
        login.connect("The server didn't accept those details")
        // A lapsed account gets the same message as a wrong password.
        login.field(R.id.et_username, "lapsed")
        login.field(R.id.et_password, "lapsed1")
        login.connect("The server didn't accept those details")
        login.field(R.id.et_username, "demo")
        login.field(R.id.et_password, "demo123")
        login.findViewById<TextView>(R.id.btn_connect).performClick()
        waitFor("the home screen") { nextStarted()?.component?.className == HomeActivity::class.java.name }

        // A second account, then the first one again: it is updated, not added.
        for ((user, pass, chip) in listOf(Triple("family", "family99", 1), Triple("demo", "demo123", 0))) {
            val again = launch(skipAuto = true)
            val row = again.findViewById<LinearLayout>(R.id.dns_chips)
            waitFor("the panel's servers") { row.childCount == 2 }
            row.getChildAt(chip).performClick()
            again.findViewById<TextView>(R.id.tab_login).performClick()
            again.field(R.id.et_username, user)
            again.field(R.id.et_password, pass)
            again.findViewById<TextView>(R.id.btn_connect).performClick()
            waitFor("the home screen") { nextStarted() != null }
        }
        val profiles = PrefsManager.getProfiles(app)
        // Exactly two profiles remain. The second is named "Account 2" and carries the Backup
        // chip's url.
        assertEquals(listOf("NormeLor" to "demo", "Account 2" to "family"), profiles.map { it.name to it.username })
        assertEquals("http://localhost:8480", profiles[1].serverUrl)
    }

    @Test
    fun noServerToPickWhileThePanelIsDown() {
        standin("panel", false)
        val login = launch()
        // With the panel down, no server list loads and the status line says so.
        waitFor("the server list to fail") { login.findViewById<TextView>(R.id.tv_dns_status).text.startsWith("Couldn't load the server list") }
        login.findViewById<TextView>(R.id.tab_login).performClick()
        login.field(R.id.et_username, "demo")
        login.field(R.id.et_password, "demo123")
        // Valid credentials are still refused until a server is picked.
        login.connect("Pick a server first.")
    }

    @Test
    fun relaunchSyncsSavedProfilesWithThePanel() {
        // Saved with a stale url and password, which the launch sync must replace.
        val coded = ServerProfile(name = "NormeLor", serverUrl = "http://old", username = "demo", password = "old", code = "K7M2QX9P")
        PrefsManager.saveProfile(app, coded)
        PrefsManager.saveProfile(app, ServerProfile(name = "Account 2", serverUrl = "http://old2", username = "family", password = "family99", dnsSlot = 2))
        PrefsManager.setActiveProfile(app, coded.id)
        launch()
        waitFor("the home screen") { nextStarted()?.component?.className == HomeActivity::class.java.name }
        val (a, b) = PrefsManager.getProfiles(app)
        // The coded profile gets SERVER and demo123 from the panel. The profile saved with dnsSlot
        // 2 gets the same url the Backup chip gave in manualSignIn.
        assertEquals(listOf(SERVER, "demo123", "http://localhost:8480"), listOf(a.serverUrl, a.password, b.serverUrl))
    }

    @Test
    fun aRejectedCodeSignsOutWithThePanelsReason() {
        val p = ServerProfile(name = "NormeLor", serverUrl = SERVER, username = "demo", password = "demo123", code = "RVK3D9QA")
        PrefsManager.saveProfile(app, p)
        PrefsManager.setActiveProfile(app, p.id)
        val login = launch()
        // Launching with a revoked active code runs the sync, which removes the only profile and
        // leaves the form showing the panel's reason.
        waitFor("the signed-out message") { login.findViewById<TextView?>(R.id.tv_error)?.text == "You've been signed out: This code has been revoked." }
        assertTrue(PrefsManager.getProfiles(app).isEmpty())
    }

    @Test
    fun skipAutoShowsTheFormEvenWhenSignedIn() {
        signIn()
        val login = launch(skipAuto = true)
        // The pause gives an auto sign-in time to start an activity, so a null nextStarted shows
        // that none did.
        Thread.sleep(300)
        waitFor("the form") { login.findViewById<TextView?>(R.id.tab_code) != null }
        assertNull(nextStarted())
    }
}
