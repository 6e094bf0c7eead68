/*
 * Fetches the live categories from the repository using the full credentials, and turns a failed
 * Result into null, which discards the error.
 */
package com.normelor.iptv.ui.tv

import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.XtreamCredentials

internal suspend fun TvModeActivity.loadLiveCategoriesOrNull(creds: XtreamCredentials): List<LiveCategory>? {
    val catResult = repository.getLiveCategories(creds.serverUrl, creds.username, creds.password)
    return catResult.getOrNull()
}
