package com.normelor.iptv.ui.sports

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivitySportsBinding
import com.normelor.iptv.ui.nebula.DpadLinearLayoutManager
import com.normelor.iptv.ui.nebula.NebulaLiveActivity
import com.normelor.iptv.ui.nebula.NebulaRail
import com.normelor.iptv.ui.nebula.NebulaStyle
import com.normelor.iptv.ui.player.PlayerActivity
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import com.normelor.iptv.utils.TickerManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sports hub: a bar of sport tabs, optional competition and view tabs for the selected sport, a
 * day / week / event stepper, and one list of fixtures, results or standings. Fixtures can be
 * pinned for the player's score ticker, and rows can be searched for on the user's channels.
 */
class SportsActivity : AppCompatActivity() {

    internal lateinit var binding: ActivitySportsBinding
    private lateinit var adapter: SportsAdapter
    private val xtream = XtreamRepository()

    /** The full top-bar list, in catalogue order. Index into this for [sportIdx]. */
    private val sports = SportsCatalog.sports
    /** Per-sport state, keyed by catalogue index. */
    private val categoryIdx = mutableMapOf<Int, Int>()
    private val viewIdx = mutableMapOf<Int, Int>()
    private val eventIdx = mutableMapOf<Int, Int>()
    private val calendars = mutableMapOf<Int, List<CalendarEvent>>()

    /**
     * Shared by all sports, not per sport. The match-day lookup after a sport change is what moves
     * it to a sensible date.
     */
    internal val day: Calendar = Calendar.getInstance()
    /**
     * True after a sport or category change, so the next team schedule fetch jumps to the next day
     * with games instead of showing an empty today. Changing only the view leaves it false, so the
     * stepped day is kept.
     */
    private var resolveMatchDay = true
    private val weekStart: Calendar = startOfWeek(Calendar.getInstance())

    private var sportIdx = 0
    private val currentSport get() = sports[sportIdx]
    private val currentCategory get() = currentSport.categories[categoryIdx[sportIdx] ?: 0]
    private val currentView get() = currentSport.views[viewIdx[sportIdx] ?: 0]

    // The tab views of each bar, in display order.
    private val sportTabs = mutableListOf<TextView>()
    private val categoryTabs = mutableListOf<TextView>()
    private val viewTabs = mutableListOf<TextView>()
    private var loadGen = 0

    // Periodic refresh so live scores move on their own. Only schedule views auto-refresh; the
    // interval depends on whether anything is in play.
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Set by every load() and read inside fetch() for the team scoreboard, so it reflects the most
     * recent load, not necessarily the one whose fetch is running.
     */
    private var quietLoad = false
    private val refreshRunnable = Runnable { load(quiet = true) }
    private var refreshDelayMs = 120_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivitySportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        NebulaRail.bind(this, binding.rail, NebulaRail.Item.SPORTS, { finish() },
            { startActivity(Intent(this, NebulaLiveActivity::class.java)) })

        binding.btnBack.setOnClickListener { finish() }

        adapter = SportsAdapter(
            SportsRowClickHandler(this),
            // Hold to find channels.
            SportsRowLongPressHandler(this)
        )
        binding.rvContent.layoutManager = DpadLinearLayoutManager(this)
        // Disable change animations so a state change doesn't cross-fade views.
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = adapter
        // Show the pin accents immediately so they don't flicker in a beat after the schedule
        // arrives.
        refreshPins()

        // UP on the first content row (past any headers) leaves the list for the tab rows above:
        // the view row, then the category row, then the sport tab.
        binding.rvContent.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(v: View) {
                v.setOnKeyListener { view, keyCode, event ->
                    if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_UP) return@setOnKeyListener false
                    val pos = binding.rvContent.getChildAdapterPosition(view)
                    // The first item that isn't a header or a standings group header.
                    val firstItem = adapter.currentList.indexOfFirst {
                        it !is SportsRow.Header && !(it is SportsRow.Standing && it.entry.isGroupHeader)
                    }
                    if (pos != firstItem) return@setOnKeyListener false
                    // Scrolls back to the top so any headers come back into view as focus moves
                    // up.
                    binding.rvContent.scrollToPosition(0)
                    // The chain stops at the first row that takes focus. The sport tab is the last
                    // resort and always exists.
                    focusViewRow() || focusCategoryRow() || sportTabs[sportIdx].requestFocus()
                }
            }
            override fun onChildViewDetachedFromWindow(v: View) {}
        })

        // The paging arrows are styled as chips.
        listOf(binding.btnPrev, binding.btnNext).forEach {
            it.background = NebulaStyle.chipBg(resources.displayMetrics.density, false, false)
            it.setOnFocusChangeListener { _, has -> it.background = NebulaStyle.chipBg(resources.displayMetrics.density, false, has) }
        }
        binding.btnPrev.setOnClickListener { step(-1) }
        binding.btnNext.setOnClickListener { step(+1) }

        // The top-bar sport tabs -- built once from the catalogue, then only selected/focused state
        // moves.
        sports.forEachIndexed { i, s ->
            chip(s.label, big = true) { selectSport(i) }.also {
                binding.sportTabContainer.addView(it)
                wireRowKeys(it, Row.SPORT)
                sportTabs.add(it)
            }
        }
        // The paging arrows sit on the view row. UP from them goes to the category row, or to the
        // sport tab if there is none.
        listOf(binding.btnPrev, binding.btnNext).forEach { wireRowKeys(it, Row.VIEW) }

        // Runs after the sport tabs exist, because restyleTabs paints them.
        selectSport(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler runs on the main looper, which outlives this activity, so pending refreshes
        // are removed here.
        refreshHandler.removeCallbacksAndMessages(null)
    }

    /** A tab built once and re-styled in place on selection. */
    private fun chip(label: String, big: Boolean = false, onClick: () -> Unit): TextView {
        val d = resources.displayMetrics.density
        return TextView(this).apply {
            text = label
            textSize = if (big) 14f else 12f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            isFocusable = true
            isClickable = true
            // Sizes are in dp scaled by density. At density 2.0, a big tab gets 40 px side padding
            // and an 80 px height.
            setPadding(((if (big) 20 else 14) * d).toInt(), 0, ((if (big) 20 else 14) * d).toInt(), 0)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ((if (big) 40 else 34) * d).toInt()
            ).apply { marginEnd = (8 * d).toInt() }
            setOnClickListener { onClick() }
            // Focusing or losing focus re-styles the bars.
            setOnFocusChangeListener { _, _ -> restyleTabs() }
        }
    }

    /** Paint every bar in one pass from the current selection, so the accent can never point at
     *  two tabs. */
    private fun restyleTabs() {
        sportTabs.forEachIndexed { i, c -> NebulaStyle.chip(c, i == sportIdx) }
        // A missing index means 0, matching currentCategory and currentView.
        categoryTabs.forEachIndexed { i, c -> NebulaStyle.chip(c, i == (categoryIdx[sportIdx] ?: 0)) }
        viewTabs.forEachIndexed { i, c -> NebulaStyle.chip(c, i == (viewIdx[sportIdx] ?: 0)) }
    }

    /**
     * D-pad UP/DOWN between the sport, category and view rows and the content list.
     */
    private fun wireRowKeys(v: View, row: Row) {
        v.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> when (row) {
                    Row.SPORT -> focusCategoryRow() || focusViewRow() || focusFirstListRow()
                    Row.CATEGORY -> focusViewRow() || focusFirstListRow()
                    Row.VIEW -> focusFirstListRow()
                }
                KeyEvent.KEYCODE_DPAD_UP -> when (row) {
                    // Returning false leaves UP from the sport bar to the system.
                    Row.SPORT -> false
                    Row.CATEGORY -> sportTabs[sportIdx].requestFocus()
                    Row.VIEW -> focusCategoryRow() || sportTabs[sportIdx].requestFocus()
                }
                else -> false
            }
        }
    }

    private fun focusCategoryRow(): Boolean {
        if (binding.categoryScroll.visibility != View.VISIBLE) return false
        val i = categoryIdx[sportIdx] ?: 0
        return categoryTabs.getOrNull(i)?.requestFocus() == true
    }

    private fun focusViewRow(): Boolean {
        val i = viewIdx[sportIdx] ?: 0
        if (viewTabs.getOrNull(i)?.requestFocus() == true) return true
        // Sports with a single view have no view tabs; fall back to the paging arrows when shown.
        return binding.nav.visibility == View.VISIBLE && binding.btnNext.requestFocus()
    }

    private fun focusFirstListRow(): Boolean {
        val lm = binding.rvContent.layoutManager ?: return false
        for (i in 0 until lm.childCount) {
            val c = lm.getChildAt(i) ?: continue
            // Focuses the first attached row that accepts focus. If none does, DOWN does nothing.
            if (c.isFocusable && c.requestFocus()) return true
        }
        return false
    }

    private fun selectSport(i: Int) {
        sportIdx = i
        resolveMatchDay = true

        // Rebuild only the bars that change with the sport -- never the sport bar, which the d-pad
        // is standing on right now (see restyleTabs).
        categoryTabs.clear()
        binding.categoryTabContainer.removeAllViews()
        // A category bar appears only for two or more competitions. Otherwise it is GONE, and
        // focusCategoryRow reports false.
        if (currentSport.categories.size > 1) {
            currentSport.categories.forEachIndexed { ci, cat ->
                chip(cat.tab) { selectCategory(ci) }.also {
                    binding.categoryTabContainer.addView(it)
                    wireRowKeys(it, Row.CATEGORY)
                    categoryTabs.add(it)
                }
            }
            binding.categoryScroll.visibility = View.VISIBLE
        } else binding.categoryScroll.visibility = View.GONE

        viewTabs.clear()
        binding.viewTabContainer.removeAllViews()
        // A view bar is built only for two or more views. With one view, focusViewRow falls back
        // to the Next arrow.
        if (currentSport.views.size > 1) {
            currentSport.views.forEachIndexed { vi, view ->
                chip(view.label) { selectView(vi) }.also {
                    binding.viewTabContainer.addView(it)
                    wireRowKeys(it, Row.VIEW)
                    viewTabs.add(it)
                }
            }
        }
        restyleTabs()
        load()
    }

    private fun selectCategory(i: Int) {
        categoryIdx[sportIdx] = i
        resolveMatchDay = true
        restyleTabs()
        load()
    }

    private fun selectView(i: Int) {
        viewIdx[sportIdx] = i
        restyleTabs()
        load()
    }

    private fun step(delta: Int) {
        when (currentSport.nav) {
            SportsCatalog.Nav.MATCH_DAY -> {
                if (!currentView.isSchedule) return
                // Jump to the next day this competition has games on, in the stepping direction.
                val c = currentCategory
                // load() hides the progress bar again once its fetch finishes.
                binding.progressBar.visibility = View.VISIBLE
                lifecycleScope.launch {
                    // Works on a copy, so day only changes once the lookup has returned.
                    val from = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, delta) }
                    val found = try {
                        SportsFeeds.findMatchDay(c, from, delta, true)
                    } catch (e: Exception) {
                        null
                    }
                    // If no match day is found, or the lookup fails, the day still moves by
                    // exactly one in the stepping direction.
                    day.timeInMillis = (found ?: from).timeInMillis
                    load()
                }
                return
            }
            SportsCatalog.Nav.WEEK -> weekStart.add(Calendar.DAY_OF_YEAR, 7 * delta)
            SportsCatalog.Nav.EVENT -> {
                // Stepping does nothing until the calendar has loaded and has at least one event.
                val cal = calendars[sportIdx]?.takeIf { it.isNotEmpty() } ?: return
                // Before any event has been fetched or stepped, stepping starts from the feed's
                // current index.
                val cur = eventIdx[sportIdx] ?: SportsFeeds.currentIndex(cal)
                // Clamped to the calendar. With five events, stepping +1 from index 4 stays at 4,
                // and stepping -1 from 0 stays at 0.
                eventIdx[sportIdx] = (cur + delta).coerceIn(0, cal.lastIndex)
            }
        }
        load()
    }

    internal fun load(quiet: Boolean = false) {
        // Cancel any pending auto-refresh; it's rescheduled once this load says whether anything is
        // live.
        refreshHandler.removeCallbacks(refreshRunnable)
        quietLoad = quiet
        // Each load takes a new generation number, and a result is applied only if no later load
        // has started since. If the user switches sport twice quickly, the first fetch finishes
        // with gen 1 while loadGen is already 2, so it is dropped instead of overwriting the newer
        // list.
        val gen = ++loadGen
        val sport = currentSport
        val cat = currentCategory
        val view = currentView

        // INVISIBLE keeps the stepper's space when it is hidden, unlike the GONE used for the
        // standings header.
        binding.nav.visibility = if (view.isSchedule) View.VISIBLE else View.INVISIBLE
        // The standings header only belongs above a team table.
        binding.standingsHeader.visibility =
            if (sport.kind == SportsCatalog.Kind.TEAM && !view.isSchedule) View.VISIBLE else View.GONE
        // Column headings differ for ESPN's "football" feeds.
        binding.headerDrawn.text = if (cat.espnSport == "football") "T" else "D"
        binding.headerGd.text = if (cat.espnSport == "football") "DIFF" else "GD"
        // The subtitle names the competition only when the sport has more than one.
        binding.tvSubtitle.text = if (sport.categories.size > 1) cat.name else ""

        updateNavLabel()
        if (!quiet) {
            // Clear the previous content immediately so a category switch never shows stale rows.
            binding.progressBar.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
            adapter.submitList(emptyList())
        }

        lifecycleScope.launch {
            val rows = try {
                fetch(sport, cat, view)
            } catch (e: Exception) {
                // The generation check also covers failures, so an error from a superseded load
                // never hides the spinner or shows a message over the newer load.
                if (gen != loadGen) return@launch
                binding.progressBar.visibility = View.GONE
                // A failed background refresh must not wipe a schedule that's on screen, and it
                // comes round again at the same pace.
                if (!quiet) showEmpty("Couldn't load ${sport.label} (${e.message ?: "check your connection"}).")
                else refreshHandler.postDelayed(refreshRunnable, refreshDelayMs)
                return@launch
            }
            if (gen != loadGen) return@launch
            binding.progressBar.visibility = View.GONE
            // The fetch may have moved the day or event, so refresh the label.
            updateNavLabel()

            adapter.submitList(rows)
            if (rows.isEmpty()) showEmpty(emptyMessage(sport, view))
            else binding.tvEmpty.visibility = View.GONE
            // A background refresh must not yank the list back to the top under the viewer.
            if (!quiet) binding.rvContent.scrollToPosition(0)

            // Auto-refresh only the schedule views.
            if (view.isSchedule) {
                // Fast poll while anything is live; otherwise check in every 2 minutes.
                val live = rows.any { (it is SportsRow.Match && it.event.statusState == "in") || (it is SportsRow.Item && it.live) }
                refreshDelayMs = if (live) 30_000L else 120_000L
                refreshHandler.postDelayed(refreshRunnable, refreshDelayMs)
            }
        }
    }

    private suspend fun fetch(
        sport: SportsCatalog.Sport,
        cat: SportsCatalog.Category,
        view: SportsCatalog.ViewMode
    ): List<SportsRow> {
        return when (sport.kind) {
            SportsCatalog.Kind.TEAM -> when {
                !view.isSchedule -> SportsFeeds.teamStandings(cat)
                sport.nav == SportsCatalog.Nav.EVENT ->
                    SportsFeeds.week(cat, currentEvent(cat, weeks = true) ?: return emptyList())
                else -> {
                    // The flag is cleared before the lookup. If findMatchDay throws, the day keeps its
                    // previous value and later loads do not retry the lookup until a sport or category
                    // change sets the flag again.
                    if (resolveMatchDay) {
                        resolveMatchDay = false
                        day.timeInMillis = SportsFeeds.findMatchDay(cat, Calendar.getInstance(), 1, true)?.timeInMillis
                            ?: System.currentTimeMillis()
                    }
                    SportsFeeds.teamScoreboard(cat, day, quietLoad)
                }
            }
            // Boxing ignores the category and lists by the shared week start.
            SportsCatalog.Kind.BOXING -> SportsFeeds.boxingWeek(weekStart)
            SportsCatalog.Kind.UFC -> {
                SportsFeeds.ufcCard(cat, currentEvent(cat) ?: return emptyList())
            }
            SportsCatalog.Kind.F1 -> when (view) {
                // The Boolean picks the driver table (true) or the team table (false).
                SportsCatalog.ViewMode.DRIVERS -> SportsFeeds.f1Standings(cat, true)
                SportsCatalog.ViewMode.TEAMS -> SportsFeeds.f1Standings(cat, false)
                else -> SportsFeeds.f1Weekend(cat, currentEvent(cat) ?: return emptyList())
            }
        }
    }

    /**
     * The event behind the step-through label. Calendars are fetched once per sport, then the
     * stepper just walks the list.
     */
    private suspend fun currentEvent(
        cat: SportsCatalog.Category,
        weeks: Boolean = false
    ): CalendarEvent? {
        // The key is captured before any suspension, so the calendar and index are stored under
        // the sport that asked for them, even if the user switches sport while the fetch runs.
        val key = sportIdx
        val cal = calendars[key]
            ?: (if (weeks) SportsFeeds.weeks(cat) else SportsFeeds.calendar(cat)).also { calendars[key] = it }
        if (cal.isEmpty()) return null
        // The first access stores the index, so the stepper, the label and the fetch all agree on
        // one event from then on.
        val i = eventIdx[key] ?: SportsFeeds.currentIndex(cal).also { eventIdx[key] = it }
        return cal[i]
    }

    private fun updateNavLabel() {
        binding.tvNavLabel.text = when (currentSport.nav) {
            SportsCatalog.Nav.MATCH_DAY -> dayLabel(day)
            SportsCatalog.Nav.WEEK -> weekLabel()
            SportsCatalog.Nav.EVENT -> {
                val cal = calendars[sportIdx]
                // The event calendar arrives with the first fetch, so the label is refreshed again
                // after it.
                if (cal.isNullOrEmpty()) "Loading..."
                else {
                    val e = cal[eventIdx[sportIdx] ?: SportsFeeds.currentIndex(cal)]
                    "${SimpleDateFormat("d MMM", Locale.UK).format(e.startMs)}  ·  ${e.label}"
                }
            }
        }
        val cal = calendars[sportIdx]
        val idx = eventIdx[sportIdx]
        // Outside event navigation both arrows stay enabled. For events, Prev is disabled only at
        // index 0, and Next only at the last index. A null index means no event has been chosen
        // yet, so both arrows stay enabled.
        binding.btnPrev.isEnabled = currentSport.nav != SportsCatalog.Nav.EVENT || idx == null || idx != 0
        binding.btnNext.isEnabled = currentSport.nav != SportsCatalog.Nav.EVENT || cal == null || idx == null || idx != cal.lastIndex
        // Dim the arrows that can't step any further.
        binding.btnPrev.alpha = if (binding.btnPrev.isEnabled) 1f else 0.35f
        binding.btnNext.alpha = if (binding.btnNext.isEnabled) 1f else 0.35f
    }

    private fun dayLabel(c: Calendar): String {
        val now = Calendar.getInstance()
        // Offsets are counted from the current moment, so "Yesterday" and "Tomorrow" are relative
        // to now.
        fun daysFromNow(offsetDays: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offsetDays) }
        return when {
            sameDay(c, now) -> "Today"
            sameDay(c, daysFromNow(-1)) -> "Yesterday"
            sameDay(c, daysFromNow(+1)) -> "Tomorrow"
            else -> SimpleDateFormat("EEE d MMM", Locale.UK).format(c.time)
        }
    }

    private fun weekLabel(): String {
        if (sameDay(weekStart, startOfWeek(Calendar.getInstance()))) return "This week"
        // Six days on, so the label runs Monday to Sunday inclusive.
        val end = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 6) }
        val fmt = SimpleDateFormat("d MMM", Locale.UK)
        return "${fmt.format(weekStart.time)} – ${fmt.format(end.time)}"
    }

    /**
     * Compares the calendar date only. Times of day are ignored.
     */
    private fun sameDay(a: Calendar, c: Calendar) =
        a.get(Calendar.YEAR) == c.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)

    /** Monday-start week containing [c]. */
    private fun startOfWeek(c: Calendar): Calendar = (c.clone() as Calendar).apply {
        firstDayOfWeek = Calendar.MONDAY
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // set() moves to the Monday in the SAME week, which can be in the future -- pull back a week
        // if so.
        if (after(c)) add(Calendar.DAY_OF_YEAR, -7)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    private fun emptyMessage(sport: SportsCatalog.Sport, view: SportsCatalog.ViewMode): String = when {
        sport.kind == SportsCatalog.Kind.BOXING ->
            "No fights listed this week. Try the next week with ▶."
        sport.kind == SportsCatalog.Kind.TEAM && view.isSchedule && sport.nav == SportsCatalog.Nav.EVENT ->
            "No games listed for this week."
        sport.kind == SportsCatalog.Kind.TEAM && view.isSchedule ->
            "No fixtures found. Try ◀ for recent results."
        sport.kind == SportsCatalog.Kind.TEAM ->
            "No table available for this competition yet."
        view.isSchedule -> "Nothing listed for this event yet."
        else -> "No standings available yet."
    }

    private fun showEmpty(msg: String) {
        binding.tvEmpty.text = msg
        binding.tvEmpty.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Pins can change elsewhere, so re-read them whenever we return.
        if (::adapter.isInitialized) refreshPins()
    }

    /** Mark every Ticker-pinned game so its row can show the accent and offer the right hint. */
    private fun refreshPins() {
        adapter.pinnedIds = TickerManager.getSelected(this).map { it.id }.toSet()
    }

    /** Pin or unpin a fixture for the player's score ticker. */
    private fun togglePin(e: MatchEvent) {
        val cat = currentCategory
        // Read before toggling, so the toast describes the action just taken.
        val alreadyPinned = TickerManager.isSelected(this, e.id)
        TickerManager.toggle(
            this,
            TickerManager.SelectedGame(e.id, cat.espnLeague, e.homeTeam, e.awayTeam, cat.espnSport)
        )
        refreshPins()
        Toast.makeText(
            this,
            if (alreadyPinned) "Unpinned ${eventTitle(e)}"
            else "Pinned ${eventTitle(e)}. Turn on SCORES or GOAL FLASH in the player to follow it.",
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A tap on any row. Fights find channels and other matches toggle their pin; items with a
     * session show its classification, other items with search terms find channels.
     */
    internal fun onRowClick(row: SportsRow) = when (row) {
        is SportsRow.Match ->
            if (row.event.isFight) findChannels(row.event.homeTeam, row.event.awayTeam,
                row.event.startMs, eventTitle(row.event)) else togglePin(row.event)
        is SportsRow.Item ->
            when {
                // A session takes precedence over search terms, and its dialog offers the channel
                // search too.
                row.session != null -> showClassification(row)
                row.searchA.isNotEmpty() -> findChannels(row.searchA, row.searchB, row.startMs, row.title)
                else -> {}
            }
        else -> {}
    }

    internal fun onRowLongPress(row: SportsRow) = when (row) {
        is SportsRow.Match -> findChannels(row.event.homeTeam, row.event.awayTeam,
            row.event.startMs, eventTitle(row.event))
        is SportsRow.Item -> if (row.searchA.isNotEmpty())
            // Unit keeps every branch of this when expression a value.
            findChannels(row.searchA, row.searchB, row.startMs, row.title) else Unit
        else -> {}
    }

    private fun eventTitle(e: MatchEvent) = "${e.homeTeam} vs ${e.awayTeam}"

    private fun showClassification(row: SportsRow.Item) {
        val session = row.session ?: return
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("${session.eventName}: ${session.name}")
            .setItems(session.classification.toTypedArray(), null)
            // Run the same channel hunt from here.
            .setPositiveButton("Find channels") { _, _ ->
                findChannels(row.searchA, row.searchB, row.startMs, session.eventName)
            }
            .setNegativeButton("Close", null)
            .show()
    }

    /**
     * Find which live channels carry [title], then hand back playable results so tuning in is a
     * single tap.
     */
    private fun findChannels(sideA: String, sideB: String, startMs: Long, title: String) {
        // Channel search needs server credentials. Without them, the user only gets a toast.
        val creds = PrefsManager.getCredentials(this)
        if (creds == null) {
            Toast.makeText(this, "Sign in to find channels", Toast.LENGTH_SHORT).show(); return
        }
        // Loading dialog while the search runs; dismissing it drops the result.
        val spinner = AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("Finding channels")
            .setMessage("$title\n\nSearching your TV guide...")
            .setCancelable(true)
            .show()
        // Search the event's own day; fall back to now when it has no start time.
        val day = if (startMs > 0) startMs else System.currentTimeMillis()
        lifecycleScope.launch {
            val result = try {
                val streams = withContext(Dispatchers.IO) {
                    loadLiveStreams(this@SportsActivity, creds)
                }
                MatchChannelFinder.find(this@SportsActivity, sideA, sideB, day, streams,
                    currentSport.listingSlug)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed search says so, rather than that no channel carries the event.
                spinner.dismiss()
                Toast.makeText(this@SportsActivity, "Couldn't find channels (${e.message ?: "check your connection"})", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // If the user dismissed the spinner, the result is dropped.
            if (!spinner.isShowing) return@launch
            spinner.dismiss()
            showChannelResults(title, result, creds.serverUrl, creds.username, creds.password)
        }
    }

    private fun showChannelResults(
        title: String,
        result: MatchChannelFinder.Result,
        serverUrl: String,
        username: String,
        password: String
    ) {
        val d = resources.displayMetrics.density
        val scroll = ScrollView(this)
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * d).toInt(), (8 * d).toInt(), (20 * d).toInt(), (16 * d).toInt())
        }
        scroll.addView(body)

        val allPlayable = result.allPlayable
        // The tip appears only when neither playable channels nor listed names were found.
        if (allPlayable.isEmpty() && result.listedNames.isEmpty()) {
            body.addView(note(d, "No channel showing this was found in your TV guide."))
            body.addView(note(d, "Tip: run Full EPG refresh in Settings so the guide covers every channel, then try again."))
        }

        if (result.epgHits.isNotEmpty()) {
            body.addView(sectionHeader(d, "ON YOUR TV GUIDE"))
            result.epgHits.forEach { body.addView(channelRow(d, allPlayable, serverUrl, username, password, it)) }
        }
        if (result.nameHits.isNotEmpty()) {
            body.addView(sectionHeader(d, "CHANNELS NAMED AFTER THIS EVENT"))
            result.nameHits.forEach { body.addView(channelRow(d, allPlayable, serverUrl, username, password, it)) }
        }
        // Listed channels that aren't already shown above.
        val shown = result.epgHits + result.nameHits
        // Listed channels already shown under the guide or name hits are skipped by stream id.
        val extraPlayable = result.listedPlayable.filter { s -> shown.none { it.stream.streamId == s.stream.streamId } }
        if (result.listedNames.isNotEmpty()) {
            body.addView(sectionHeader(d, "LISTED ON SPORT-TV-GUIDE"))
            body.addView(note(d, result.listedNames.joinToString("  •  ")))
            extraPlayable.forEach { body.addView(channelRow(d, allPlayable, serverUrl, username, password, it)) }
            if (extraPlayable.isEmpty()) body.addView(note(d, "None of these are on your server."))
        }

        // The zap hint appears only when there is more than one channel to step through.
        if (allPlayable.size > 1) {
            body.addView(note(d, "\nUse CH UP / CH DOWN while watching to zap between these channels."))
        }

        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setView(scroll)
            .setNegativeButton("Close", null)
            .show()
    }

    private fun sectionHeader(d: Float, text: String) = TextView(this).apply {
        this.text = text
        setTextColor(0xFF22D3EE.toInt())
        textSize = 11f
        typeface = Typeface.DEFAULT_BOLD
        letterSpacing = 0.08f
        setPadding(0, (12 * d).toInt(), 0, (4 * d).toInt())
    }

    private fun note(d: Float, text: String) = TextView(this).apply {
        this.text = text
        setTextColor(0xFFB8B5D6.toInt())
        textSize = 13f
        setPadding((6 * d).toInt(), (2 * d).toInt(), 0, (2 * d).toInt())
    }

    /** A focusable row that plays a channel straight away -- name on its own line, match detail
     *  beneath. */
    private fun channelRow(
        d: Float,
        zapList: List<MatchChannelFinder.Hit>,
        serverUrl: String,
        username: String,
        password: String,
        hit: MatchChannelFinder.Hit
    ) = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding((12 * d).toInt(), (8 * d).toInt(), (12 * d).toInt(), (8 * d).toInt())
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (4 * d).toInt() }
        isClickable = true
        isFocusable = true
        background = ThemeManager.focusRowDrawable(d, 0xFF171531.toInt(), false)
        setOnFocusChangeListener { _, hasF -> background = ThemeManager.focusRowDrawable(d, 0xFF171531.toInt(), hasF, 0xFF2C2764.toInt()) }

        addView(TextView(this@SportsActivity).apply {
            text = "▶  ${hit.stream.name}"
            setTextColor(Color.WHITE)
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        })
        if (hit.detail.isNotBlank()) {
            addView(TextView(this@SportsActivity).apply {
                text = hit.detail
                setTextColor(0xFF8A87B0.toInt())
                textSize = 11f
            })
        }
        setOnClickListener {
            // CH UP/DOWN inside the player steps through the channels found for this event,
            // starting from the one picked.
            ChannelQueue.entries = zapList.map { ChannelQueue.Entry(it.stream.streamId, it.stream.name, it.stream.num ?: -1) }
            // If the picked stream is not in the list, the queue starts at its first entry.
            ChannelQueue.currentIndex = zapList.indexOfFirst { it.stream.streamId == hit.stream.streamId }.coerceAtLeast(0)
            startActivity(Intent(this@SportsActivity, PlayerActivity::class.java).apply {
                putExtra("stream_url", xtream.buildStreamUrl(serverUrl, username, password, hit.stream.streamId))
                putExtra("channel_name", hit.stream.name)
                putExtra("stream_id", hit.stream.streamId)
                putExtra("is_live", true)
                hit.stream.num?.let { putExtra("channel_num", it) }
            })
        }
    }

    private enum class Row { SPORT, CATEGORY, VIEW }
}
