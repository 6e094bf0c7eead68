package com.normelor.iptv

/**
 * Build settings, filled in from Maven properties (pom.xml). The default build points them at
 * the stand-in servers of stubs/; a release build passes its own with -Dpanel.url=… and so on.
 */
object BuildConfig {
    const val PANEL_URL = "@panel.url@"
    const val PANEL_APP_KEY = "@panel.appKey@"
    const val UPDATE_URL = "@update.url@"
    const val LISTINGS_URL = "@listings.url@"
    const val VERSION_NAME = "@project.version@"
}
