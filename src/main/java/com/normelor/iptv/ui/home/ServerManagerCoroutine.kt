/*
 * Clears the EPG and content caches, then calls the activity's loadData, so it must run in a
 * coroutine.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache

internal suspend fun serverManagerCoroutine(activity: HomeActivity) {
            EpgCache.clearAll(activity)
            ContentCache.clearAll(activity)
            activity.loadData()
        }
