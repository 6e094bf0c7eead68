package com.normelor.iptv.data

import com.normelor.iptv.data.tmdb.TmdbRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Against the TMDB stand-in over HTTPS (README: stubs/run). */
@RunWith(RobolectricTestRunner::class)
class TmdbRepositoryTest {
    @Test
    fun searchMapsHitsAndErrorsGiveNothing() = runBlocking {
        val hit = TmdbRepository.search("standin-tmdb-key", "matrix", "movie").single()
        assertEquals(TmdbRepository.Hit("The Matrix", "1999", 8.2, "https://image.tmdb.org/t/p/w500/matrix.png",
            hit.overview), hit)
        assertEquals("Doctor Who", TmdbRepository.search("standin-tmdb-key", "doctor", null).single().title)
        assertEquals(emptyList<TmdbRepository.Hit>(), TmdbRepository.search("wrong-key", "matrix", "movie"))
    }
}
