/*
 * Shows search results as list rows with a title, a subtitle, one badge per source and a poster.
 * DiffUtil matches rows by title plus content type, and a tap hands the row's item to onClick.
 * Each row's background comes from ThemeManager when the row is created and again on every focus
 * change. onBindViewHolder refills the text, badges and poster on each bind.
 */
package com.normelor.iptv.ui.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normelor.iptv.databinding.ItemGlobalSearchBinding
import com.normelor.iptv.utils.ThemeManager

class GlobalSearchAdapter(
    private val onClick: (SearchResultItem) -> Unit,
) : ListAdapter<SearchResultItem, GlobalSearchAdapter.VH>(DIFF) {

    inner class VH(val binding: ItemGlobalSearchBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SearchResultItem>() {
            // A movie and a series with the same title are separate rows, while two items that
            // share both title and type count as the same row.
            override fun areItemsTheSame(a: SearchResultItem, b: SearchResultItem) =
                a.title == b.title && a.contentType == b.contentType
            // Uses data class equality, so a change to any field, including the sources list,
            // redraws the row.
            override fun areContentsTheSame(a: SearchResultItem, b: SearchResultItem) =
                a == b
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGlobalSearchBinding.inflate(inflater, parent, false)
        val holder = VH(binding)
        val ctx = binding.root.context
        // Read once per holder and captured by the focus listener below, so existing holders keep
        // the theme choice made when they were created.
        val isNebula = ThemeManager.current == ThemeManager.AppTheme.NEBULA
        // The position is read at click time, not at creation, because the holder is reused for
        // other items. A row that has just left the list has no position, and a tap on it does nothing.
        binding.root.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(getItem(it)) }
        }
        // Only NEBULA sets an unfocused background up front; other themes keep the layout's own
        // background until the first focus change.
        if (isNebula)
            binding.root.background = ThemeManager.focusRowDrawable(
                ctx.resources.displayMetrics.density,
                ThemeManager.palette().bgMid,
                false
            )
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            val p = ThemeManager.palette()
            binding.root.background = ThemeManager.focusRowDrawable(
                ctx.resources.displayMetrics.density,
                if (isNebula) p.bgMid else p.bgPrimary,
                hasFocus
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        val b = holder.binding

        b.tvTitle.text = item.title
        // Example: a live channel with EPG title "News" and sources labelled A and B gives "LIVE
        // TV  |  News  |  A  ·  B". A series from 2020 gives "SERIES  |  2020  |  A  ·  B", and a
        // movie has no type label.
        b.tvSubtitle.text = when (item.contentType) {
            ContentType.TV -> {
                val categories = item.sources.map { it.label }
                // Only the first LiveChannel source supplies the EPG title, and a blank title is
                // left out.
                val liveSource = item.sources.firstOrNull { it is SearchSource.LiveChannel } as? SearchSource.LiveChannel
                val parts = mutableListOf<String>()
                parts += "LIVE TV"
                if (liveSource != null) {
                    val epgTitle = liveSource.epgTitle?.takeIf { it.isNotBlank() }
                    if (epgTitle != null) parts += epgTitle
                }
                parts += categories.joinToString("  ·  ")
                parts.joinToString("  |  ")
            }
            else -> {
                val parts = mutableListOf<String>()
                if (item.contentType == ContentType.SERIES) parts += "SERIES"
                if (item.year != null) parts += item.year
                parts += item.sources.map { it.label }.joinToString("  ·  ")
                parts.joinToString("  |  ")
            }
        }

        // Cleared first because holders are reused; without this, badges from earlier items would
        // stay in the row.
        b.llBadges.removeAllViews()
        for (source in item.sources) {
            val badge = TextView(b.root.context).apply {
                text = when (source) {
                    is SearchSource.Iptv -> "IPTV"
                    is SearchSource.IptvSeries -> "IPTV"
                    is SearchSource.LiveChannel -> "LIVE"
                }
                textSize = 8f
                // setPadding takes pixels, so this padding does not scale with screen density.
                setPadding(6, 2, 6, 2)
                setTextColor(Color.WHITE)
                val bgColor = when (source) {
                    is SearchSource.Iptv -> 0xFF1565C0.toInt()
                    is SearchSource.IptvSeries -> 0xFF1565C0.toInt()
                    is SearchSource.LiveChannel -> 0xFFAD1457.toInt()
                }
                setBackgroundColor(bgColor)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { it.setMargins(0, 0, 0, 2) }
            }
            b.llBadges.addView(badge)
        }

        val url = item.thumbUrl
        // A null or blank URL clears any Glide request on the view, so a reused row does not keep
        // the previous item's poster.
        if (!url.isNullOrBlank()) {
            Glide.with(b.root.context)
                .load(url)
                .placeholder(android.R.color.darker_gray)
                .into(b.ivPoster)
        } else {
            Glide.with(b.root.context).clear(b.ivPoster)
            b.ivPoster.setBackgroundColor(ThemeManager.palette().bgMid)
        }
    }
}
