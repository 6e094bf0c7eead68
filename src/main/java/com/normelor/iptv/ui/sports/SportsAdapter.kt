/*
 * Renders a mixed sports list in a RecyclerView: each SportsRow subtype maps to a view type and
 * its own ViewHolder, which binds it to a card with a shaded background, a focus drawable and
 * Glide-loaded logos. ListAdapter diffs each submitted list through DIFF, keyed per subtype, while
 * pinnedIds is separate state that MatchVH reads at bind time to draw a tick and a cyan bar. Taps
 * and long presses on match and item cards go back unchanged through the two constructor lambdas;
 * headers and standings get no click listeners here. Because holders are recycled, the bind
 * methods reset the visibilities, colours, listeners and images that they change.
 */
package com.normelor.iptv.ui.sports

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.normelor.iptv.databinding.ItemMatchBinding
import com.normelor.iptv.databinding.ItemSportRowBinding
import com.normelor.iptv.databinding.ItemStandingBinding
import com.normelor.iptv.utils.ThemeManager

/**
 * Holds no list of its own: rows come in through submitList and are read back with getItem, so a
 * position is only valid for the list that is current at bind time.
 */
class SportsAdapter(
    private val onClick: (SportsRow) -> Unit,
    private val onLongPress: (SportsRow) -> Unit
) : ListAdapter<SportsRow, RecyclerView.ViewHolder>(DIFF) {

    /** Pinned match ids; drives the check mark on match cards. Each change rebinds all rows. */
    var pinnedIds: Set<String> = emptySet()
        set(value) { field = value; notifyDataSetChanged() }

    /**
     * The when has no else, so adding a SportsRow subtype will not compile until it gets a view
     * type here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SportsRow.Header   -> HEADER
        is SportsRow.Match    -> MATCH
        is SportsRow.Standing -> STANDING
        is SportsRow.Item     -> ITEM
    }

    /**
     * The view type returned by getItemViewType picks the holder class, and onBindViewHolder
     * relies on that pairing when it casts the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        // The else branch handles ITEM and would also catch any unmapped type.
        return when (viewType) {
            HEADER   -> HeaderVH(parent)
            MATCH    -> MatchVH(ItemMatchBinding.inflate(inf, parent, false))
            STANDING -> StandingVH(ItemStandingBinding.inflate(inf, parent, false))
            else     -> ItemVH(ItemSportRowBinding.inflate(inf, parent, false))
        }
    }

    /**
     * Each cast is safe only while holder class and row subtype stay paired as in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = getItem(position)
        when (holder) {
            is HeaderVH -> holder.bind(row as SportsRow.Header)
            is MatchVH  -> holder.bind(row as SportsRow.Match)
            is StandingVH -> holder.bind((row as SportsRow.Standing).entry)
            is ItemVH   -> holder.bind(row as SportsRow.Item, position)
        }
    }

    /** style a plain card row (background shade + theme-colour focus state) */
    private fun styleCard(root: View, altBg: Int) {
        // Margins are given in dp and converted with the screen density: with a density of 2, 12
        // dp and 3 dp become 24 px and 6 px.
        val d = root.resources.displayMetrics.density
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            (12 * d).toInt(), (3 * d).toInt(), (12 * d).toInt(), (3 * d).toInt())
        // Clips the children to the background's outline, so content follows the shape of the
        // drawable set below.
        root.clipToOutline = true
        // Uses the current focus state, so a recycled view that already holds focus is drawn
        // focused straight away.
        root.background = ThemeManager.focusRowDrawable(d, altBg, root.isFocused)
        // Replaces any focus listener left by an earlier bind and swaps the drawable whenever
        // focus changes.
        root.setOnFocusChangeListener { _, f -> root.background = ThemeManager.focusRowDrawable(d, altBg, f) }
    }

    /**
     * Listeners capture this exact row object, so they must be set again on every bind or a
     * recycled view would report the previous row.
     */
    private fun wire(root: View, row: SportsRow) {
        root.setOnClickListener          { onClick(row) }
        // Returning true consumes the long press, so a click is not also fired after it.
        root.setOnLongClickListener { onLongPress(row); true }
    }

    /** Load a logo into the ImageView. Called once per bind even for empty URLs so that
     *  recycled ViewHolders don't show stale images when the next card has no logo. */
    private fun logo(view: ImageView, url: String) {
        if (url.isNotEmpty()) {
            // DiskCacheStrategy.ALL keeps both the original download and the resized result in
            // Glide's disk cache.
            Glide.with(view.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view)
        } else {
            // Clearing the view cancels any load still running for the previous row, so a late
            // image cannot appear on this card.
            Glide.with(view.context).clear(view)
            view.setImageDrawable(null)
        }
    }

    // ── standings row ─────────────────────────────────────────────────────
    private inner class StandingVH(private val b: ItemStandingBinding) :
        RecyclerView.ViewHolder(b.root) {
        /**
         * Group headers and team rows share one holder type, so each branch sets every flag and
         * view that the other branch changes.
         */
        fun bind(e: StandingEntry) {
            val d = b.root.resources.displayMetrics.density
            (b.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                (12 * d).toInt(), (2 * d).toInt(), (12 * d).toInt(), (2 * d).toInt())
            if (e.isGroupHeader) {
                // A group header can neither take focus nor be clicked.
                b.root.isFocusable = false
                b.root.isClickable = false
                // Drops the focus listener that styleCard may have left from a team row; otherwise
                // a focus change would replace the plain background below with a card drawable.
                b.root.setOnFocusChangeListener(null)
                // INVISIBLE rather than GONE keeps the column widths, so the group name stays
                // aligned with the team names.
                b.tvPos.visibility = View.INVISIBLE
                b.ivLogo.visibility = View.INVISIBLE
                b.tvTeam.text = "  ${e.groupName}"
                b.tvTeam.setTextColor(CYAN)
                // Clears the stat columns so numbers from a recycled team row do not remain on the
                // header.
                listOf(b.tvPlayed, b.tvWon, b.tvDrawn, b.tvLost, b.tvGd, b.tvPoints).forEach { it.text = "" }
                b.root.setBackgroundColor(0xFF0D0B1E.toInt())
                return
            }
            b.root.isFocusable = true
            b.root.isClickable = true
            b.tvPos.visibility = View.VISIBLE
            b.ivLogo.visibility = View.VISIBLE
            b.tvTeam.setTextColor(WHITE)
            b.tvPos.text = e.pos.toString()
            b.tvTeam.text = e.team
            b.tvPlayed.text = e.played.toString()
            b.tvWon.text = e.won.toString()
            b.tvDrawn.text = e.drawn.toString()
            b.tvLost.text = e.lost.toString()
            b.tvGd.text = e.gd
            b.tvPoints.text = e.points.toString()
            // Shading follows the table position rather than the adapter position, so group header
            // rows do not break the pattern: pos 1 gives CARD_ALT and pos 2 gives CARD.
            styleCard(b.root, if (e.pos % 2 == 0) CARD_ALT else CARD)
            logo(b.ivLogo, e.logoUrl)
        }
    }

    // ── section header ────────────────────────────────────────────────────
    private class HeaderVH(parent: ViewGroup) :
        RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            /**
             * Built in code rather than inflated; bind finds the title and subtitle by child
             * index, so child order 0 and 1 must stay as added here.
             */
            orientation = LinearLayout.HORIZONTAL
            /**
             * RecyclerView.LayoutParams are needed because RecyclerView is the parent that
             * measures this view.
             */
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val d = resources.displayMetrics.density
            setPadding((16 * d).toInt(), (14 * d).toInt(), (16 * d).toInt(), (6 * d).toInt())
            addView(TextView(context).apply {
                setTextColor(CYAN); textSize = 13f; typeface = Typeface.DEFAULT_BOLD
                letterSpacing = 0.04f
            })
            addView(TextView(context).apply {
                setTextColor(MUTED); textSize = 12f
                setPadding((12 * d).toInt(), 0, 0, 0)
            })
        }) {
        fun bind(h: SportsRow.Header) {
            val ll = itemView as LinearLayout
            (ll.getChildAt(0) as TextView).text = h.title
            (ll.getChildAt(1) as TextView).text = h.subtitle
        }
    }

    // ── standard row ──────────────────────────────────────────────────────
    private inner class ItemVH(private val b: ItemSportRowBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(row: SportsRow.Item, position: Int) {
            b.tvLead.text = row.lead
            // Empty lead, image and subtitle are removed with GONE, so the title takes up the
            // space they leave.
            b.tvLead.visibility = if (row.lead.isEmpty()) View.GONE else View.VISIBLE
            b.ivImage.visibility = if (row.imageUrl.isEmpty()) View.GONE else View.VISIBLE
            // Called even when the image is hidden, so a recycled image is cleared.
            logo(b.ivImage, row.imageUrl)
            b.tvTitle.text = row.title
            b.tvSubtitle.text = row.subtitle
            b.tvSubtitle.visibility = if (row.subtitle.isEmpty()) View.GONE else View.VISIBLE
            b.tvTrail.text = row.trail
            // Live takes priority over done when both flags are set, in both the trail colour and
            // the card shade.
            b.tvTrail.setTextColor(if (row.live) RED
                else if (row.done) DIM else CYAN)
            // live and done rows get their own shade; everything else alt-shades by position
            val alt = when {
                row.live -> CARD_LIVE
                row.done -> CARD_DONE
                // Uses the adapter position, so this shading can shift when rows are inserted
                // above.
                position % 2 == 0 -> CARD
                else -> CARD_ALT
            }
            styleCard(b.root, alt)
            wire(b.root, row)
        }
    }

    // ── match row ─────────────────────────────────────────────────────────
    private inner class MatchVH(private val b: ItemMatchBinding) :
        RecyclerView.ViewHolder(b.root) {
        fun bind(row: SportsRow.Match) {
            val e = row.event
            // Read from the adapter field at bind time; setting pinnedIds rebinds every row, so
            // the tick and bar stay current.
            val selected = pinnedIds.contains(e.id)
            // W marks render inside the name spans instead
            b.tvTick.visibility = if (e.isFight) View.GONE else View.VISIBLE
            b.tvTick.text = if (selected) "✓" else ""
            b.tvTick.setTextColor(CYAN)

            b.tvHomeTeam.text = side(e.homeTeam, e.homeScore, e.isFight, e.homeWinner)
            b.tvAwayTeam.text = side(e.awayTeam, e.awayScore, e.isFight, e.awayWinner)
            b.tvHomeTeam.setTextColor(if (e.homeWinner) CYAN else WHITE)
            b.tvAwayTeam.setTextColor(if (e.awayWinner) CYAN else WHITE)

            // Local function that picks the card shade from statusState, using the same values as
            // the when below.
            fun wash() = when {
                e.statusState == "in" -> CARD_LIVE
                e.statusState == "post" -> CARD_DONE
                else -> CARD
            }
            // statusState is compared as a raw string: "in" is shown as live, "post" as finished,
            // and any other value shows statusDetail as the score text.
            when (e.statusState) {
                "in" -> {
                    b.tvScore.text = if (e.isFight) "LIVE" else "${e.homeScore}  –  ${e.awayScore}"
                    b.tvStatus.text = if (e.isFight) e.note else e.statusDetail
                    b.tvScore.setTextColor(if (e.isFight) RED else WHITE)
                    b.tvStatus.setTextColor(if (e.isFight) MUTED else RED)
                }
                "post" -> {
                    // For a fight the finalLabel takes the score slot and the note goes to the
                    // status line; other sports append a non-blank note in brackets to the label.
                    b.tvScore.text = if (e.isFight) e.finalLabel else "${e.homeScore}  –  ${e.awayScore}"
                    b.tvStatus.text = when {
                        e.isFight -> e.note
                        e.note.isNotBlank() -> "${e.finalLabel}  (${e.note})"
                        else -> e.finalLabel
                    }
                    b.tvScore.setTextColor(WHITE)
                    b.tvStatus.setTextColor(DIM)
                }
                else -> {
                    b.tvScore.text = e.statusDetail
                    b.tvStatus.text = if (e.isFight) e.note else ""
                    b.tvScore.setTextColor(CYAN)
                    b.tvStatus.setTextColor(MUTED)
                }
            }
            // Bar: cyan for a pinned match, otherwise red while live and muted the rest of the time.
            b.selectionBar.setBackgroundColor(if (selected) CYAN
                else if (e.statusState == "in") RED else 0xFF2A2750.toInt())
            // wash() and the status colours depend on the same statusState, so a new state should
            // be added to both.
            styleCard(b.root, wash())
            wire(b.root, row)
            logo(b.ivHomeLogo, e.homeLogoUrl)
            logo(b.ivAwayLogo, e.awayLogoUrl)
        }

        // Combat: W on the winner, record on a smaller muted second line.
        private fun side(name: String, record: String, isFight: Boolean, winner: Boolean): CharSequence {
            // Other sports show just the name; the score is shown in tvScore instead.
            if (!isFight) return name
            val sb = SpannableStringBuilder(if (winner) "W  $name" else name)
            if (winner) sb.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (record.isNotBlank()) {
                val start = sb.length
                sb.append("\n").append(record)
                sb.setSpan(RelativeSizeSpan(0.8f), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(MUTED), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return sb
        }
    }

    private companion object {
        /**
         * View type ids only need to be distinct; getItemViewType and onCreateViewHolder are the
         * only places that use them.
         */
        const val HEADER = 0
        const val MATCH = 1
        const val STANDING = 2
        const val ITEM = 3
        /**
         * Colours are ARGB with full alpha; literals such as 0xFF22D3EE are larger than
         * Int.MAX_VALUE and so are Longs, and toInt keeps the bit pattern as the negative Int that
         * Android colour setters expect.
         */
        const val CYAN = 0xFF22D3EE.toInt()
        const val RED = 0xFFFF5C6C.toInt()
        const val WHITE = 0xFFFFFFFF.toInt()
        const val MUTED = 0xFF8A87B0.toInt()
        const val DIM = 0xFF7A77A0.toInt()
        const val CARD = 0xFF171531.toInt()
        const val CARD_ALT = 0xFF11102A.toInt()
        const val CARD_LIVE = 0xFF12262E.toInt()
        const val CARD_DONE = 0xFF100F26.toInt()

        val DIFF = object : DiffUtil.ItemCallback<SportsRow>() {
            // Keys carry a type prefix, so a header and an item with the same text or id are never
            // taken as the same row.
            override fun areItemsTheSame(a: SportsRow, b: SportsRow) = key(a) == key(b)
            // Relies on SportsRow equality: rows with the same key that compare unequal are
            // rebound rather than moved.
            override fun areContentsTheSame(a: SportsRow, b: SportsRow) = a == b
            // Standing rows are keyed by group name and team, so two entries with the same team in
            // one group would share a key.
            private fun key(r: SportsRow) = when (r) {
                is SportsRow.Header -> "h:${r.title}"
                is SportsRow.Match  -> "m:${r.event.id}"
                is SportsRow.Standing -> "s:${r.entry.groupName}:${r.entry.team}"
                is SportsRow.Item   -> "i:${r.id}"
            }
        }
    }
}
