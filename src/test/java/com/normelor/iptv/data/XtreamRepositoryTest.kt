package com.normelor.iptv.data

import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Against the Xtream stand-in of stubs/ (README: stubs/run). */
@RunWith(RobolectricTestRunner::class)
class XtreamRepositoryTest {
    private val repo = XtreamRepository()
    private val server = "http://127.0.0.1:8480"

    @Test
    fun signInAcceptsActiveAccountsOnly() = runBlocking {
        assertTrue(repo.authenticate(server, "demo", "demo123").isSuccess)
        val wrong = repo.authenticate(server, "demo", "nope").exceptionOrNull()!!
        assertTrue(wrong.message!!.contains("not active", ignoreCase = true))
        val lapsed = repo.authenticate(server, "lapsed", "lapsed1").exceptionOrNull()!!
        assertTrue(lapsed.message!!.contains("not active", ignoreCase = true))
        assertTrue(repo.authenticate("http://127.0.0.1:1", "demo", "demo123").isFailure)
    }

    @Test
    fun categoriesStreamsAndEpgParse() = runBlocking {
        val cats = repo.getLiveCategories(server, "demo", "demo123").getOrThrow()
        assertEquals("UK | Entertainment", cats.first().categoryName)
        val bbc = repo.getLiveStreams(server, "demo", "demo123").getOrThrow().first { it.streamId == 101 }
        assertEquals("BBC One", bbc.name)
        assertEquals(1, bbc.num)
        assertEquals("1", bbc.categoryId)
        val movies = repo.getVodStreams(server, "demo", "demo123", "11").getOrThrow()
        assertEquals(listOf("The Matrix", "Heat"), movies.map { it.name })
        assertEquals("Lana Wachowski, Lilly Wachowski", repo.getVodInfo(server, "demo", "demo123", 9101).getOrThrow().info!!.director)
        assertTrue(repo.getVodInfo(server, "demo", "demo123", 1).isFailure)

        val now = System.currentTimeMillis() / 1000
        val short = repo.getShortEpg(server, "demo", "demo123", 101).getOrThrow().listings!!
        val current = short.first()
        assertTrue(current.startTimestamp!!.toLong() <= now && now < current.stopTimestamp!!.toLong())
        assertTrue(current.decodedTitle in listOf("Breakfast", "Homes Under the Hammer", "Bargain Hunt", "EastEnders", "The One Show", "Doctor Who"))
        assertTrue(repo.getFullChannelEpg(server, "demo", "demo123", 101).getOrThrow().listings!!.size >= 50)
    }

    @Test
    fun xmltvIsKeyedByNormalisedChannelId() = runBlocking {
        val guide = repo.getFullEpgXmltv(server, "demo", "demo123").getOrThrow()
        val stream = repo.getLiveStreams(server, "demo", "demo123").getOrThrow().first { it.streamId == 401 }
        val films = guide[XtreamRepository.normEpgId(stream.epgChannelId)]!!
        val viaApi = repo.getFullChannelEpg(server, "demo", "demo123", 401).getOrThrow().listings!!
        assertEquals(viaApi.map { it.startTimestamp to it.decodedTitle }, films.map { it.startTimestamp to it.decodedTitle })
        assertEquals(null, XtreamRepository.normEpgId("  "))
    }
}
