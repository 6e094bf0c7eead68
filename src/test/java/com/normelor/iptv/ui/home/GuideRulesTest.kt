/*
 * Checks the classic home's building blocks one at a time: EpgView's layout and key handling, how
 * SkyCategory.of sorts category names, how loosely titlesMatch compares titles, and
 * RecordingService run end to end against the local server on port 8480. The grid is measured and
 * laid out by hand at 1160×236, so its pixel and row numbers can be asserted exactly. Order
 * matters in the grid test: rows are set first, which reports the initial visible range, then
 * guide data is added, and only then do key presses move the selection. The recording helper
 * inserts a SCHEDULED row, starts the service for that id, and polls the database until the row
 * reaches DONE or FAILED.
 */
package com.normelor.iptv.ui.home

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.normelor.iptv.TestSupport.app
import com.normelor.iptv.TestSupport.waitFor
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.SkyCategory
import com.normelor.iptv.recording.RecordingDatabase
import com.normelor.iptv.recording.RecordingEntity
import com.normelor.iptv.recording.RecordingService
import com.normelor.iptv.recording.RecordingStatus
import com.normelor.iptv.ui.epg.EpgRow
import com.normelor.iptv.ui.epg.EpgView
import com.normelor.iptv.ui.epg.titlesMatch
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules the classic home rests on: guide layout, category tabs, title matching, recording. */
@RunWith(RobolectricTestRunner::class)
class GuideRulesTest {
    /**
     * A view that is never attached gets no layout pass, so measure and layout are called here.
     * Without them the time axis and the visible row range would have no size to work from. The
     * width of 1160 gives the timeToX figures asserted below.
     */
    private fun grid(): EpgView = EpgView(app).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(236, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1160, 236)
    }

    /**
     * Start and stop are epoch seconds written as strings, and the stop is start plus minutes
     * times 60. For example, start 1000 with 30 minutes gives stop 2800. The default title is the
     * literal the first programme is later checked against.
     */
    private fun slot(start: Long, minutes: Int, title: String = "QQ==") = EpgListing(title, "", "$start", "${start + minutes * 60}")

    @Test
    fun theGridLaysTimeAcrossAndReportsTheRowsOnScreen() {
        val grid = grid()
        val ranges = mutableListOf<IntRange>()
        grid.onVisibleRangeChanged = { ranges += it }
        grid.setRows((1..10).map { EpgRow(it, "Ch $it") })
        // In 236 px, four of the ten rows fit (indices 0..3). This is the only range reported
        // before any key press.
        assertEquals(listOf(0..3), ranges)
        val t0 = grid.windowStart
        // The window start falls on a half-hour boundary of 1800 seconds.
        assertEquals(0, t0 % 1800)
        // Worked scale: t0 maps to 160 and t0+7200 maps to 1160, so two hours span 1000 px. One
        // hour therefore lands at 160 + 500 = 660.
        assertEquals(160f, grid.timeToX(t0))
        assertEquals(1160f, grid.timeToX(t0 + 7200))
        assertEquals(660f, grid.timeToX(t0 + 3600))

        // Right steps programme by programme; past the edge the axis follows in half hours.
        val now = System.currentTimeMillis() / 1000
        // Row 1's first slot began a minute ago, so it is the programme under the current time.
        // The second slot starts where the first ends and runs 150 minutes. The third starts 179
        // minutes out, past the two-hour window, so stepping onto it must move windowStart
        // forward.
        grid.updateRow(1, listOf(slot(now - 60, 30), slot(now + 29 * 60, 150, "Qg=="), slot(now + 179 * 60, 30, "Qw==")))
        // Row id 99 is not among the rows, and the selection checks that follow must hold with
        // this update made.
        grid.updateRow(99, listOf(slot(now, 30)))
        // The selection starts on the first row at the current time.
        assertEquals("QQ==", grid.selectedProgramme()!!.title)
        grid.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals("Qg==", grid.selectedProgramme()!!.title)
        grid.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals("Qw==", grid.selectedProgramme()!!.title)
        assertTrue(grid.windowStart > t0)

        // Down past the last visible row scrolls the rows; a row without a guide has no programme.
        repeat(4) { grid.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)) }
        assertEquals(4, grid.selectedRow)
        assertEquals(1..4, ranges.last())
        assertNull(grid.selectedProgramme())
    }

    @Test
    fun categoriesFallUnderTabsByTheirNames() {
        // Names are sorted by the words they contain. "Kids Movies" falls under CHILDREN rather
        // than MOVIES, and "Sports News" under SPORTS rather than NEWS. A cinema name counts as
        // MOVIES, and a name matching nothing, like "Documentaries", falls to OTHER.
        assertEquals(
            listOf(SkyCategory.ENTERTAINMENT, SkyCategory.SPORTS, SkyCategory.NEWS, SkyCategory.MOVIES, SkyCategory.CHILDREN,
                SkyCategory.MUSIC, SkyCategory.OTHER, SkyCategory.CHILDREN, SkyCategory.SPORTS),
            listOf("UK | Entertainment", "UK | Sports", "UK | News", "Sky Cinema", "UK | Kids", "UK | Music", "Documentaries",
                "Kids Movies", "Sports News").map { SkyCategory.of(it) })
    }

    @Test
    fun guideTitlesMatchCatalogueTitlesLoosely() {
        // A leading "The", a bracketed year and letter case are ignored, but an extra word is not.
        // An empty title matches nothing.
        assertTrue(titlesMatch("The Matrix", "Matrix (1999)"))
        assertTrue(titlesMatch("Doctor Who", "DOCTOR WHO"))
        assertFalse(titlesMatch("Heat", "Heat Wave"))
        assertFalse(titlesMatch("", "Heat"))
    }

    /**
     * Runs one recording of the given length through the service and returns the final database
     * row with its output file. The row must carry a filePath by the time it finishes, even when
     * it failed.
     */
    private fun record(url: String, seconds: Long): Pair<RecordingEntity, File> {
        val now = System.currentTimeMillis()
        val dao = RecordingDatabase.get(app).dao()
        val id = runBlocking { dao.insert(RecordingEntity(channelName = "BBC One", streamUrl = url, streamId = 101, title = "News",
            startTimeMs = now, endTimeMs = now + seconds * 1000, status = RecordingStatus.SCHEDULED)) }.toInt()
        // The recording_id extra tells the service which row to record. startCommand passes flags
        // 0 and start id 1.
        val service = Robolectric.buildService(RecordingService::class.java, Intent(app, RecordingService::class.java).putExtra("recording_id", id))
            .create().startCommand(0, 1)
        var row: RecordingEntity? = null
        // The service works on its own, so the row is re-read on every poll. The last read is the
        // state that gets returned.
        waitFor("the recording to end") { row = runBlocking { dao.get(id) }; row!!.status in setOf(RecordingStatus.DONE, RecordingStatus.FAILED) }
        service.destroy()
        return row!! to File(row!!.filePath!!)
    }

    @Test
    fun aRecordingRunsToItsEndOrFails() {
        // Two seconds keeps each run short. The right credentials must end DONE with a non-empty
        // file, and the wrong ones must end FAILED.
        val (done, file) = record("http://127.0.0.1:8480/live/demo/demo123/101.ts", 2)
        assertEquals(RecordingStatus.DONE, done.status)
        assertTrue(file.length() > 0)
        assertEquals(RecordingStatus.FAILED, record("http://127.0.0.1:8480/live/demo/wrong/101.ts", 2).first.status)
        // HLS: the segments' MPEG-TS packets go to the file, not the playlist.
        val (hls, hlsFile) = record("http://127.0.0.1:8480/live/demo/demo123/101.m3u8", 4)
        assertEquals(RecordingStatus.DONE, hls.status)
        // The first byte must be the transport-stream sync byte 0x47 and the file must be over 10
        // 000 bytes. Together these rule out a file holding only the playlist text.
        assertTrue(hlsFile.length() > 10_000 && hlsFile.readBytes().first() == 0x47.toByte())
        assertEquals(RecordingStatus.FAILED, record("http://127.0.0.1:8480/live/demo/wrong/101.m3u8", 2).first.status)
    }
}
