/*
 * Checks the storage rules of ContentCache, EpgCache and PrefsManager directly against the
 * application context under Robolectric, with no screens involved. The cache tests run inside
 * runBlocking because those calls suspend. The profile test follows the saving, replacing and
 * deleting of profiles, and checks that the active id always points at a stored profile.
 */
package com.normelor.iptv.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.ServerProfile
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageRulesTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun contentCacheIsPerServerAndExpiresAfterADay() = runBlocking {
        ContentCache.saveLiveStreams(ctx, "http://a:1", listOf(LiveStream(name = "One", streamId = 1)))
        // A trailing slash on the server URL still finds the same entry, while a different server
        // finds nothing.
        assertEquals("One", ContentCache.getLiveStreams(ctx, "http://a:1/")!!.single().name)
        assertNull(ContentCache.getLiveStreams(ctx, "http://b:1"))
        // Backdates every file in content_cache to 25 hours ago, which is past one day, so the
        // next read returns null.
        File(ctx.filesDir, "content_cache").listFiles()!!.forEach { it.setLastModified(System.currentTimeMillis() - 25 * 3600_000L) }
        assertNull(ContentCache.getLiveStreams(ctx, "http://a:1"))
    }

    @Test
    fun epgCacheCountsBatchListingsOnlyOnceTheRefreshCompletes() = runBlocking {
        val two = listOf(EpgListing("QQ=="), EpgListing("Qg=="))
        EpgCache.put(ctx, 7, two)
        assertEquals(2, EpgCache.get(ctx, 7)!!.size)
        // The same stream read with 3 as its extra argument returns null while two listings are
        // stored.
        assertNull(EpgCache.get(ctx, 7, 3))
        // A listing stored with the batch flag does not count as valid until markBatchRefreshed
        // runs.
        EpgCache.put(ctx, 8, two, true)
        assertFalse(EpgCache.isValid(ctx, 8))
        EpgCache.markBatchRefreshed(ctx)
        assertTrue(EpgCache.isValid(ctx, 8))
        EpgCache.clearAll(ctx)
        // clearAll removes listings that were stored without the batch flag too.
        assertNull(EpgCache.get(ctx, 7))
    }

    @Test
    fun activeProfileAlwaysNamesAStoredProfile() {
        assertFalse(PrefsManager.hasCredentials(ctx))
        val a = ServerProfile(name = "A", serverUrl = "http://a", username = "u", password = "p")
        val b = ServerProfile(name = "B", serverUrl = "http://b", username = "v", password = "q")
        PrefsManager.saveProfile(ctx, a)
        PrefsManager.saveProfile(ctx, b)
        PrefsManager.saveProfile(ctx, a.copy(password = "p2"))
        // Saving a profile with an existing id replaces it in place, keeping the count at two and
        // the order A then B.
        assertEquals(listOf("A", "B"), PrefsManager.getProfiles(ctx).map { it.name })
        PrefsManager.setActiveProfile(ctx, a.id)
        assertEquals("p2", PrefsManager.getCredentials(ctx)!!.password)
        PrefsManager.deleteProfile(ctx, a.id)
        // Deleting the active profile moves the active id to the remaining one.
        assertEquals(b.id, PrefsManager.getActiveProfileId(ctx))
        PrefsManager.deleteProfile(ctx, b.id)
        assertNull(PrefsManager.getActiveProfile(ctx))
        // Deleting the last profile leaves no active profile and no credentials.
        assertFalse(PrefsManager.hasCredentials(ctx))
    }
}
