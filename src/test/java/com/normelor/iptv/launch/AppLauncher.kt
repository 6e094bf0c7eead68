/*
 * Launches the app's launcher activity under Robolectric on a 960×540 landscape mdpi configuration
 * with native graphics, keeps it running, then prints its view hierarchy and writes a PNG
 * screenshot. launch looks the activity up through the package manager and idles the main looper
 * for a configurable time. Only after that does it read the window's decor view. dump walks that
 * tree depth-first and prints one indented line per view, with its id name and text when present.
 */
package com.normelor.iptv.launch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * "Starts the app": resolves the LAUNCHER activity from the manifest, launches it under
 * Robolectric, runs the main looper for app.runMillis, then dumps the view tree and a PNG.
 * Not matched by surefire's default includes (no *Test suffix); RunApp runs it via JUnitCore.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AppLauncher {
    @Test
    fun launch() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.packageName)
        // If several activities declare LAUNCHER, the first match is used; if none does, the
        // result is null and the assertion below fails with its message.
        val info = ctx.packageManager.queryIntentActivities(query, 0).firstOrNull()
        assertNotNull("no LAUNCHER activity in the manifest", info)
        val intent = Intent(query).setClassName(ctx, info!!.activityInfo.name)
        println("launching ${info.activityInfo.name}")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            val runMillis = (System.getProperty("app.runMillis") ?: "1000").toLong()
            val end = System.currentTimeMillis() + runMillis
            // Idling every 20 ms until the deadline drains the queue again and again, so work
            // posted during the run also executes; the default 1000 ms gives at most about 50
            // passes.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            scenario.onActivity { a ->
                val root = a.window.decorView
                dump(root, 0)
                // Bitmap.createBitmap throws if the decor view was laid out with zero width or
                // height.
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                val out = File(System.getProperty("app.screenshot") ?: "target/app-launch.png")
                // The parent is taken from the absolute file, so a relative path such as the
                // default still gets its directory created.
                out.absoluteFile.parentFile.mkdirs()
                FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("state=${scenario.state} screenshot=${out.absolutePath}")
            }
        }
    }

    private fun dump(v: View, depth: Int) {
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // getResourceEntryName throws for ids that have no resource entry, so runCatching just
        // leaves out the #name instead of aborting the dump.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
