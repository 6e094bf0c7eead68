package com.normelor.iptv

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.PrefsManager
import java.net.URL
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers for tests that drive the app against the stand-in servers (stubs/run). */
object TestSupport {
    const val SERVER = "http://127.0.0.1:8480"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [done] holds, letting background work finish meanwhile. */
    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(25)
        }
    }

    /** Takes a stand-in service down or brings it back (stubs/standin.py). */
    fun standin(service: String, up: Boolean) {
        URL("$SERVER/_standin/${if (up) "up" else "down"}?service=$service").readText()
    }

    /** A saved, active account on the Xtream stand-in, as signing in leaves it. */
    fun signIn(username: String = "demo", password: String = "demo123", server: String = SERVER, name: String = "NormeLor"): ServerProfile {
        val p = ServerProfile(name = name, serverUrl = server, username = username, password = password, dnsSlot = 1)
        PrefsManager.saveProfile(app, p)
        PrefsManager.setActiveProfile(app, p.id)
        return p
    }

    fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /** The open dialog with this title. */
    fun dialog(title: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title }

    /** The next screen of this app that was started (the permission prompt is skipped). */
    fun nextStarted(): Intent? {
        while (true) {
            val i = shadowOf(app).nextStartedActivity ?: return null
            if (i.component?.packageName == app.packageName || i.action == Intent.ACTION_VIEW) return i
        }
    }

    /** Every text on screen under [root], for looking things up by what the user reads. */
    fun texts(root: View): List<String> = when (root) {
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    fun textView(root: View, text: String): TextView? = when (root) {
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        is TextView -> root.takeIf { it.text.toString() == text }
        else -> null
    }

    fun firstEditText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstEditText(v.getChildAt(it)) }
        else -> null
    }

    /** Picks the list entry of the open dialog [title] that starts with [label]. */
    fun pick(title: String, label: String) {
        val d = dialog(title) ?: throw AssertionError("no dialog $title")
        val items = (0 until d.listView.adapter.count).map { d.listView.adapter.getItem(it).toString() }
        val i = items.indexOfFirst { it.startsWith(label) }
        assertTrue("no \"$label\" in $items", i >= 0)
        d.listView.performItemClick(d.listView, i, i.toLong())
    }

    /** Types [text] into the open dialog [title] and presses its positive button. */
    fun answer(title: String, text: String) {
        val d = dialog(title) ?: throw AssertionError("no dialog $title")
        firstEditText(d.window!!.decorView)!!.setText(text)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
