/*
 * Finds the binding classes in the compiled-class folder and checks that there are exactly 51. It
 * then calls each class's static inflate(LayoutInflater) by reflection, under the app theme, and
 * asserts that the root view is not null.
 */
package com.normelor.iptv.databinding

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.normelor.iptv.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every checked-in binding class inflates its layout: a missing id or a wrong view class fails. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val dir = File("target/classes/com/normelor/iptv/databinding")
        // dir.list() returns null when the folder is missing, so !! fails the test rather than
        // letting it pass over zero classes.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        assertEquals(51, names.size)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The theme is set before the inflater is taken from the context, so layouts that use
        // theme attributes can resolve them.
        context.setTheme(R.style.Theme_NormeLor)
        val inflater = LayoutInflater.from(context)
        for (name in names.sorted()) {
            val cls = Class.forName("com.normelor.iptv.databinding.$name")
            // invoke(null, …) works because inflate is static on each binding class.
            val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
        }
    }
}
