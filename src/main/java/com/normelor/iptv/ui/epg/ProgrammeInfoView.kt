/*
 * Builds the body of a programme dialog as a vertical list: a heading with the channel and its
 * start and end clock times, an empty poster slot, a details line and the guide's description. The
 * caller creates it with what the guide already holds. Once a catalogue match arrives, the caller
 * calls show, which fills the details line, may replace the description and loads the poster.
 */
package com.normelor.iptv.ui.epg

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A programme dialog's body: channel and times and the guide's text, then the poster and details once found. */
class ProgrammeInfoView(context: Context, channel: String, startMs: Long, endMs: Long, description: String) : LinearLayout(context) {
    private val poster = ImageView(context)
    private val meta = TextView(context).apply { setTextColor(0xFFB8B5D6.toInt()) }
    private val plot = TextView(context).apply { setTextColor(0xFFFFFFFF.toInt()); text = description }

    init {
        val d = resources.displayMetrics.density
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
        orientation = VERTICAL
        // Sizes are in dp times the density, so at density 3 the 24 dp side padding is 72 px.
        setPadding((24 * d).toInt(), (8 * d).toInt(), (24 * d).toInt(), 0)
        addView(TextView(context).apply {
            setTextColor(0xFFFFFFFF.toInt())
            text = "$channel  ·  ${clock.format(Date(startMs))} – ${clock.format(Date(endMs))}"
        })
        addView(poster, LayoutParams((120 * d).toInt(), (180 * d).toInt()))
        addView(meta)
        addView(plot)
    }

    fun show(coverUrl: String?, metadata: String, plotText: String?) {
        meta.text = metadata
        // A null or blank plot leaves the guide's description in place.
        plotText?.takeIf { it.isNotBlank() }?.let { plot.text = it }
        if (coverUrl != null) Glide.with(this).load(coverUrl).into(poster)
    }
}
