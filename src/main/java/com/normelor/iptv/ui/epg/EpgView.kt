/*
 * A custom guide grid. setRows fixes the channel list, updateRow fills one channel's programmes
 * sorted by start, and onDraw places them against an axis beginning at windowStart. The selection
 * is a row index plus a moment in seconds, so moving between rows keeps the same time and picks
 * whatever airs then. Vertical scrolling is firstRow, and horizontal scrolling moves windowStart
 * in half hours. Each change in the rows on screen is reported once through reportRange.
 */
package com.normelor.iptv.ui.epg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.text.TextPaint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.utils.ThemeManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One channel row of the guide. */
data class EpgRow(val streamId: Int, val name: String, val num: Int? = null)

/**
 * The programme guide grid: one row per channel, in [setRows] order, with its programmes laid
 * out on a time axis two hours wide. The D-pad moves the selection between channels (up, down)
 * and programmes (left, right; the axis follows it), and OK or a tap opens the selected
 * programme through [onProgrammeClick]. [onVisibleRangeChanged] reports the rows on screen, so
 * their guide can be loaded.
 */
class EpgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var onVisibleRangeChanged: ((IntRange) -> Unit)? = null
    var onProgrammeClick: ((EpgRow, EpgListing) -> Unit)? = null

    var rows: List<EpgRow> = emptyList()
        private set
    /**
     * Programmes by stream id, each list sorted by start; a row with no entry draws as an empty
     * strip.
     */
    private val listings = HashMap<Int, List<EpgListing>>()

    /** Left edge of the axis in epoch seconds, on a half hour. */
    var windowStart: Long = halfHour(System.currentTimeMillis() / 1000)
        private set
    /**
     * Index of the top row on screen; selectRow moves it so selectedRow stays between firstRow and
     * firstRow + visibleRowCount() - 1.
     */
    private var firstRow = 0
    var selectedRow = 0
        private set
    /** The moment the selection points at; the selected programme is the one airing then. */
    private var selectedTime = System.currentTimeMillis() / 1000
    /**
     * The range last reported, so the callback fires only on a change; setting it to null makes
     * the next report fire.
     */
    private var lastRange: IntRange? = null

    private val density = resources.displayMetrics.density
    /**
     * The sizes are in dp, multiplied by density to get pixels.
     */
    private val rowHeight = 46 * density
    private val headerHeight = 28 * density
    private val nameWidth = 160 * density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density; color = 0xFFFFFFFF.toInt() }
    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val box = RectF()

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setRows(newRows: List<EpgRow>) {
        rows = newRows
        // Programmes of channels that were dropped are discarded; those of channels still listed
        // are kept, even if the order changes.
        listings.keys.retainAll(newRows.map { it.streamId }.toSet())
        firstRow = 0
        selectedRow = 0
        lastRange = null
        invalidate()
        reportRange()
    }

    /** Replaces one channel's programmes; a stream without a row is ignored. */
    fun updateRow(streamId: Int, list: List<EpgListing>) {
        // A reply for a channel that setRows has since removed is dropped.
        if (rows.none { it.streamId == streamId }) return
        listings[streamId] = list.sortedBy { start(it) }
        invalidate()
    }

    fun selectedProgramme(): EpgListing? = rows.getOrNull(selectedRow)?.let { programmeAt(it.streamId, selectedTime) }

    /** The x position of a moment on the axis; the axis spans the width right of the names. */
    fun timeToX(sec: Long): Float = nameWidth + (sec - windowStart) * (width - nameWidth) / WINDOW_SECONDS

    /**
     * Counts only whole rows below the header, and never less than 1, even when the view is
     * shorter than one row.
     */
    fun visibleRowCount(): Int = ((height - headerHeight) / rowHeight).toInt().coerceAtLeast(1)

    private fun programmeAt(streamId: Int, sec: Long) =
        listings[streamId]?.firstOrNull { start(it) <= sec && sec < stop(it) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = reportRange()

    private fun reportRange() {
        // Nothing is reported before layout gives a height; onSizeChanged calls this again once
        // the view is sized.
        if (rows.isEmpty() || height == 0) return
        // Example: firstRow 10 with 8 visible rows and 14 rows in all gives 10..13.
        val range = firstRow..(firstRow + visibleRowCount() - 1).coerceAtMost(rows.lastIndex)
        if (range != lastRange) {
            lastRange = range
            onVisibleRangeChanged?.invoke(range)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val p = ThemeManager.palette()
        canvas.drawColor(p.bgPrimary)
        // Time axis: a label every half hour.
        text.color = 0xFFB8B5D6.toInt()
        var t = windowStart
        // The loop stops before the window's end, so a two-hour window shows four labels.
        while (t < windowStart + WINDOW_SECONDS) {
            canvas.drawText(clock.format(Date(t * 1000)), timeToX(t) + 4 * density, headerHeight - 8 * density, text)
            t += 1800
        }
        val now = System.currentTimeMillis() / 1000
        // One row more than visibleRowCount is drawn, so a partly visible last row is still
        // painted.
        for (i in firstRow until minOf(rows.size, firstRow + visibleRowCount() + 1)) {
            val row = rows[i]
            val top = headerHeight + (i - firstRow) * rowHeight
            fill.color = if (i == selectedRow) p.focus else p.bgMid
            box.set(0f, top + density, nameWidth - 2 * density, top + rowHeight - density)
            canvas.drawRect(box, fill)
            text.color = 0xFFFFFFFF.toInt()
            drawClipped(canvas, listOfNotNull(row.num?.toString(), row.name).joinToString("  "), 8 * density, top, nameWidth - 12 * density)
            for (l in listings[row.streamId].orEmpty()) {
                // Programmes are clipped to the axis on both sides; one wholly outside it gives
                // right <= left and is skipped.
                val left = timeToX(start(l)).coerceAtLeast(nameWidth)
                val right = timeToX(stop(l)).coerceAtMost(width.toFloat())
                if (right <= left) continue
                // The selected block is the programme airing at selectedTime in the selected row;
                // it is painted in the accent colour only while the view has focus.
                val selected = i == selectedRow && start(l) <= selectedTime && selectedTime < stop(l)
                fill.color = when {
                    selected && hasFocus() -> p.accent
                    selected -> p.focus
                    start(l) <= now && now < stop(l) -> 0xFF22204A.toInt()
                    else -> p.bgMid
                }
                box.set(left + density, top + density, right - density, top + rowHeight - density)
                canvas.drawRect(box, fill)
                text.color = if (selected && hasFocus()) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                drawClipped(canvas, l.decodedTitle, left + 6 * density, top, right - left - 10 * density)
            }
        }
        // A marker line for the current moment, drawn only when that moment is inside the window.
        if (now in windowStart until windowStart + WINDOW_SECONDS) {
            fill.color = 0xFFFF5C6C.toInt()
            canvas.drawRect(timeToX(now), headerHeight, timeToX(now) + 2 * density, height.toFloat(), fill)
        }
    }

    private fun drawClipped(canvas: Canvas, s: String, x: Float, top: Float, room: Float) {
        if (room <= 0) return
        val shown = TextUtils.ellipsize(s, text, room, TextUtils.TruncateAt.END)
        // Baseline at mid-row plus a third of the text size roughly centres the text in the row.
        canvas.drawText(shown, 0, shown.length, x, top + rowHeight / 2 + text.textSize / 3, text)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Returning false at the first or last row leaves the key unhandled, so focus can move
            // off the view.
            KeyEvent.KEYCODE_DPAD_UP -> if (selectedRow > 0) selectRow(selectedRow - 1) else return false
            KeyEvent.KEYCODE_DPAD_DOWN -> if (selectedRow < rows.lastIndex) selectRow(selectedRow + 1) else return false
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> step(if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) 1 else -1)
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> clickSelected()
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    private fun selectRow(index: Int) {
        selectedRow = index
        if (index < firstRow) firstRow = index
        if (index >= firstRow + visibleRowCount()) firstRow = index - visibleRowCount() + 1
        invalidate()
        reportRange()
    }

    /** Moves to the next or previous programme of the row, or half an hour where it has none. */
    private fun step(dir: Int) {
        val row = rows.getOrNull(selectedRow) ?: return
        val current = programmeAt(row.streamId, selectedTime)
        val list = listings[row.streamId].orEmpty()
        val target = if (dir > 0) list.firstOrNull { start(it) >= (current?.let { stop(it) } ?: (selectedTime + 1)) }
            else list.lastOrNull { stop(it) <= (current?.let { start(it) } ?: selectedTime) }
        selectedTime = target?.let { start(it) } ?: (selectedTime + dir * 1800)
        // The window shifts in half-hour steps until selectedTime lies inside it, so windowStart
        // stays on a half hour.
        while (selectedTime >= windowStart + WINDOW_SECONDS) windowStart += 1800
        while (selectedTime < windowStart) windowStart -= 1800
        invalidate()
    }

    private fun clickSelected() {
        val row = rows.getOrNull(selectedRow) ?: return
        selectedProgramme()?.let { onProgrammeClick?.invoke(row, it) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the finger lift acts; returning true for the other events keeps the gesture coming
        // to this view.
        if (event.action != MotionEvent.ACTION_UP) return true
        val index = firstRow + ((event.y - headerHeight) / rowHeight).toInt()
        // A tap on the header or below the last row does nothing, but the event is still consumed.
        if (event.y < headerHeight || index !in rows.indices) return true
        selectedRow = index
        // A tap on the name column keeps selectedTime, so it opens whatever airs at that moment in
        // the tapped row.
        if (event.x > nameWidth) selectedTime = windowStart + ((event.x - nameWidth) * WINDOW_SECONDS / (width - nameWidth)).toLong()
        requestFocus()
        invalidate()
        clickSelected()
        return true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Redrawn because the selected block's colours depend on hasFocus.
        invalidate()
    }

    private companion object {
        const val WINDOW_SECONDS = 2 * 3600L
        /**
         * Example: 5000 gives 5000 - 5000 % 1800 = 3600.
         */
        fun halfHour(sec: Long) = sec - sec % 1800
        /**
         * A missing or non-numeric timestamp becomes 0.
         */
        fun start(l: EpgListing) = l.startTimestamp?.toLongOrNull() ?: 0L
        fun stop(l: EpgListing) = l.stopTimestamp?.toLongOrNull() ?: 0L
    }
}
