/*
 * Empties the EPG cache, then the content cache, then has the activity reload its data.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache

internal suspend fun deleteServerPickerCoroutine(activity: HomeActivity) {
            EpgCache.clearAll(activity)
            ContentCache.clearAll(activity)
            activity.loadData()
        }
