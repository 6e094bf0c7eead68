/*
 * Runs AppLauncher outside a test runner, prints every failure and a summary, and exits with 0 on
 * success or 1 otherwise.
 */
package com.normelor.iptv.launch

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** main(): runs AppLauncher through JUnitCore (mvn exec:java / exec:exec on the test class path). */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // The property is set only when it is absent, so a -D value given on the command line
        // takes precedence.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println("FAILED: ${it.testHeader}\n${it.trace}") }
        println("app run: ${if (result.wasSuccessful()) "OK" else "FAILED"} (${result.runTime} ms)")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
