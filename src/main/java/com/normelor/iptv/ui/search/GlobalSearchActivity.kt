/*
 * Runs the cross-account search screen. A query from the text field or the built-in key grid goes
 * to doSearch, which makes sure each profile's live list is cached, may offer to fetch guides and
 * then stores the hits in results. applyFilter is the only path from results to the list: it
 * filters by content type, updates the count and rebuilds the sidebar, so any change to results
 * has to be followed by it. Each result keeps a list of SearchSource values, and play starts the
 * first of them. The companion's canonical and yearOf form the key that merges the same film or
 * series from several accounts.
 */
package com.normelor.iptv.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.SeriesStream
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityGlobalSearchBinding
import com.normelor.iptv.databinding.ActivityGlobalSearchNebulaBinding
import com.normelor.iptv.ui.nebula.NebulaLiveActivity
import com.normelor.iptv.ui.nebula.NebulaRail
import com.normelor.iptv.ui.nebula.NebulaStyle
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PlayerLauncher
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore

/** Where a search result can be played from. */
sealed class SearchSource {
    /**
     * Each subtype supplies the profile name, and label reads it.
     */
    abstract val profileName: String

    /** The profile it comes from, shown under the result. */
    val label: String get() = profileName

    /**
     * A movie hit: searchAll groups these by title and year, and play opens playbackUrl as not
     * live.
     */
    data class Iptv(override val profileName: String, val playbackUrl: String, val title: String, val logoUrl: String?) : SearchSource()

    /**
     * A series hit carries the account's address and credentials instead of a playback URL.
     */
    data class IptvSeries(
        val series: SeriesStream,
        val profileBaseUrl: String,
        val profileUsername: String,
        val profilePassword: String,
        override val profileName: String,
        val posterUrl: String?,
    ) : SearchSource()

    /**
     * One channel on one account; play passes streamId so the player starts in live mode.
     */
    data class LiveChannel(
        override val profileName: String,
        val playbackUrl: String,
        val name: String,
        val streamId: Int,
        val epgTitle: String?,
    ) : SearchSource()
}

/**
 * Searches every saved account: live channels by name and by the programmes in their cached
 * guide, and the cached movies and series, the same title from several accounts in one row.
 */
class GlobalSearchActivity : AppCompatActivity() {

    lateinit var binding: ActivityGlobalSearchBinding
    val xtream = XtreamRepository()
    /**
     * A tap on a row goes to play.
     */
    private val adapter = GlobalSearchAdapter { play(it) }
    /**
     * All hits from the last search, unfiltered; the adapter only receives the filtered subset.
     */
    private var results: List<SearchResultItem> = emptyList()
    private var filter = SearchFilter.ALL
    /**
     * Set the first time the guide prompt appears, so it is offered at most once for each screen
     * instance.
     */
    private var indexAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeManager.load(this)
        if (ThemeManager.current == ThemeManager.AppTheme.NEBULA) {
            val nebula = ActivityGlobalSearchNebulaBinding.inflate(layoutInflater)
            binding = ActivityGlobalSearchBinding.bind(nebula.root)
            NebulaRail.bind(this, nebula.rail, NebulaRail.Item.SEARCH, { finish() },
                { startActivity(Intent(this, NebulaLiveActivity::class.java)) })
        } else {
            binding = ActivityGlobalSearchBinding.inflate(layoutInflater)
        }
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener { finish() }
        listOf(binding.btnFilterAll to SearchFilter.ALL, binding.btnFilterTv to SearchFilter.TV,
            binding.btnFilterMovies to SearchFilter.MOVIES, binding.btnFilterSeries to SearchFilter.SERIES)
            .forEach { (button, f) -> button.setOnClickListener { applyFilter(f) } }
        // Enter or centre opens the key grid on release; returning enter consumes both the down
        // and the up event, so the field does not act on them itself.
        binding.etSearch.setOnKeyListener { _, keyCode, event ->
            val enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
            if (enter && event.action == KeyEvent.ACTION_UP) showTvKeyboard()
            enter
        }
        // Only the search and done actions are handled; any other action is passed on.
        binding.etSearch.setOnEditorActionListener { v, action, _ ->
            if (action != EditorInfo.IME_ACTION_SEARCH && action != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val query = v.text.toString().trim()
            // A query of one character shows the hint and clears any earlier results.
            if (query.length >= 2) doSearch(query) else showHint()
            true
        }
        binding.etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.tvEmpty.text = "Search channels, programmes, movies and series on all your accounts."
        binding.tvEmpty.visibility = View.VISIBLE
        buildSidebar()
        binding.etSearch.requestFocus()
    }

    /** The on-screen keyboard: letters, digits, space, delete and Done. */
    internal fun showTvKeyboard() {
        // Starts from the field's current text, so the grid edits what is already typed.
        val sb = StringBuilder(binding.etSearch.text.toString())
        val d = resources.displayMetrics.density
        val display = TextView(this).apply { textSize = 20f; setTextColor(0xFFFFFFFF.toInt()); setPadding(0, 0, 0, (8 * d).toInt()) }
        updateDisplay(display, sb)
        // Declared before the keys, so DONE gets a lambda that reads the dialog once it has been
        // shown below.
        var dialog: AlertDialog? = null
        // Ten columns: 26 letters, 10 digits and 3 action keys make 39 keys in four rows, the last
        // one with nine.
        val grid = GridLayout(this).apply { columnCount = 10 }
        fun key(label: String, action: () -> Unit) = grid.addView(TextView(this).apply {
            text = label
            gravity = Gravity.CENTER
            textSize = 16f
            isFocusable = true
            isClickable = true
            minWidth = (40 * d).toInt()
            minHeight = (40 * d).toInt()
            setOnFocusChangeListener { v, has -> NebulaStyle.chip(v as TextView, has) }
            // Each key is styled as unfocused first; focus changes restyle it.
            NebulaStyle.chip(this, false)
            setOnClickListener { action() }
        })
        ('A'..'Z').forEach { key(it.toString(), TvKeyCharClick(sb, it, display)) }
        ('0'..'9').forEach { key(it.toString(), TvKeyCharClick(sb, it, display)) }
        key("SPACE", TvKeySpaceClick(sb, display))
        key("⌫", TvKeyBackspaceClick(sb, display))
        key("DONE", TvKeyDoneClick(sb, this) { dialog })
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((16 * d).toInt(), (8 * d).toInt(), (16 * d).toInt(), 0)
            addView(display)
            addView(grid)
        }
        dialog = AlertDialog.Builder(this, ThemeManager.dialogStyle()).setTitle("SEARCH").setView(body).show()
    }

    fun showHint() {
        results = emptyList()
        // Reapplying the current filter empties the list and zeroes the sidebar counts.
        applyFilter(filter)
        binding.tvEmpty.text = "Type at least two characters to search."
        binding.tvEmpty.visibility = View.VISIBLE
    }

    fun doSearch(query: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.text = "Searching for \"$query\"…"
        binding.tvEmpty.visibility = View.VISIBLE
        lifecycleScope.launch {
            val profiles = PrefsManager.getProfiles(this@GlobalSearchActivity)
            try {
                for (p in profiles) {
                    // A profile with no cached live list downloads one first, so every account has
                    // channels to search.
                    if (ContentCache.getLiveStreams(this@GlobalSearchActivity, p.serverUrl) == null) {
                        ContentCache.downloadAndSaveLiveStreams(this@GlobalSearchActivity, p.serverUrl, p.username, p.password)
                    }
                }
                warmCaches(profiles)
                val total = totalLiveChannels(profiles, this@GlobalSearchActivity)
                // Offered once, when fewer than half the channels have a valid guide: 400 of 1000
                // gives 800 < 1000, so the prompt appears.
                if (!indexAsked && total > 0 && indexedChannels(profiles) * 2 < total) {
                    indexAsked = true
                    // A declined prompt goes straight to the search; buildEpgIndex receives a
                    // counter at 0, the total and a semaphore with four permits.
                    if (askToBuildIndex()) buildEpgIndex(profiles, AtomicInteger(0), total, Semaphore(4))
                }
                results = searchResults(query)
                binding.tvEmpty.text = if (results.isEmpty()) "Nothing found for \"$query\"." else ""
            } catch (e: Exception) {
                results = emptyList()
                binding.tvEmpty.text = "Search failed: ${e.message}"
            }
            // Reached on both paths, so the spinner is always hidden and the list refreshed.
            binding.progressBar.visibility = View.GONE
            binding.tvEmpty.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
            applyFilter(filter)
        }
    }

    private suspend fun indexedChannels(profiles: List<ServerProfile>): Int =
        profiles.sumOf { p ->
            ContentCache.getLiveStreams(this, p.serverUrl).orEmpty().count { EpgCache.isValid(this, it.streamId) }
        }

    /**
     * Suspends until one of the dialog's three listeners, each holding the continuation, resumes
     * it with the answer.
     */
    private suspend fun askToBuildIndex(): Boolean = suspendCancellableCoroutine { cont ->
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("BUILD EPG INDEX?")
            .setMessage("Most channels have no guide saved yet, so programmes on them can't be found. " +
                "Fetch every channel's guide now? This can take a while.")
            .setPositiveButton("BUILD", ShouldBuildPositiveListener(cont))
            .setNegativeButton("SEARCH WITHOUT", ShouldBuildNegativeListener(cont))
            .setOnCancelListener(ShouldBuildCancelListener(cont))
            .show()
    }

    /**
     * Channels first, one row each; then movies and series, one row per title and year across
     * the accounts.
     */
    internal suspend fun searchAll(query: String): List<SearchResultItem> {
        val profiles = PrefsManager.getProfiles(this)
        // Live hits are not merged: each channel on each account gets its own row.
        val live = profiles.flatMap { searchLiveChannels(it, query) }
        // LinkedHashMap keeps the groups in the order they are first found, profile by profile.
        val movies = LinkedHashMap<Pair<String, String?>, GroupResultsBucket>()
        val series = LinkedHashMap<Pair<String, String?>, GroupSeriesResultsBucket>()
        for (p in profiles) {
            for (m in searchIptvMovies(this, p, query)) {
                // Titles that differ only in case, punctuation or a year in the name share one
                // canonical text, while the year keeps different releases apart.
                val key = canonical(m.title) to yearOf(m.title)
                movies.getOrPut(key) { GroupResultsBucket(key.first, key.second) }.sources += m
            }
            for (s in searchIptvSeries(this, p, query)) {
                // A series takes its year from the first four characters of releaseDate, so
                // 2008-01-20 gives 2008, and from its name when there is no date.
                val key = canonical(s.series.name) to (s.series.releaseDate?.take(4) ?: yearOf(s.series.name))
                series.getOrPut(key) { GroupSeriesResultsBucket(key.first, key.second) }.sources += s
            }
        }
        return live + movies.values.map { b ->
            val first = b.sources.first() as SearchSource.Iptv
            SearchResultItem(first.title, b.year, b.sources.firstNotNullOfOrNull { (it as SearchSource.Iptv).logoUrl }, b.sources.toList())
        } + series.values.map { b ->
            val first = b.sources.first() as SearchSource.IptvSeries
            SearchResultItem(first.series.name, b.year, b.sources.firstNotNullOfOrNull { (it as SearchSource.IptvSeries).posterUrl },
                b.sources.toList(), ContentType.SERIES)
        }
    }

    internal fun LiveStream.toLiveResult(
        profileName: String, serverUrl: String, username: String, password: String, epgTitle: String?,
    ): SearchResultItem = SearchResultItem(
        title = name,
        year = null,
        thumbUrl = streamIcon,
        sources = listOf(SearchSource.LiveChannel(profileName, xtream.buildStreamUrl(serverUrl, username, password, streamId), name, streamId, epgTitle)),
        contentType = ContentType.TV,
    )

    private fun applyFilter(f: SearchFilter) {
        filter = f
        val shown = results.filter { it.contentType in typesOf(f) }
        adapter.submitList(shown)
        // With 3 TV hits out of 10, the TV filter reads 3 of 10 RESULTS; the text is blank when
        // there are no results.
        binding.tvResultCount.text = if (results.isEmpty()) "" else "${shown.size} of ${results.size} RESULTS"
        // Rebuilt so the marked entry follows the new filter.
        buildSidebar()
    }

    private fun typesOf(f: SearchFilter) = when (f) {
        SearchFilter.ALL -> ContentType.values().toSet()
        SearchFilter.TV -> setOf(ContentType.TV)
        SearchFilter.MOVIES -> setOf(ContentType.MOVIE)
        SearchFilter.SERIES -> setOf(ContentType.SERIES)
    }

    /** A row per filter with its result count; the chosen one is marked. */
    private fun buildSidebar() {
        // Cleared first, so repeated calls do not stack rows.
        binding.sidebarContainer.removeAllViews()
        val labels = mapOf(SearchFilter.ALL to "All", SearchFilter.TV to "TV", SearchFilter.MOVIES to "Movies", SearchFilter.SERIES to "Series")
        for (f in SearchFilter.values()) {
            // Counts come from all results rather than the filtered list, so each entry shows what
            // choosing it would show.
            val entry = SidebarEntry(labels.getValue(f), results.count { it.contentType in typesOf(f) }, f)
            binding.sidebarContainer.addView(TextView(this).apply {
                text = "${entry.label}  (${entry.count})"
                isFocusable = true
                isClickable = true
                setPadding(24, 16, 24, 16)
                NebulaStyle.chip(this, entry.filter == filter)
                setOnFocusChangeListener { v, _ -> NebulaStyle.chip(v as TextView, entry.filter == filter) }
                setOnClickListener { applyFilter(entry.filter) }
            })
        }
    }

    /** Live channels and movies play; a series has no screen to open in this program. */
    private fun play(item: SearchResultItem) {
        // When a title exists on several accounts, its first source is the one played.
        when (val source = item.sources.firstOrNull()) {
            is SearchSource.LiveChannel ->
                PlayerLauncher.launch(this, source.playbackUrl, source.name, streamId = source.streamId, isLive = true)
            is SearchSource.Iptv -> PlayerLauncher.launch(this, source.playbackUrl, source.title, isLive = false)
            else -> Unit
        }
    }

    companion object {
        fun updateDisplay(tvDisplay: TextView, sb: StringBuilder) {
            // Empty text shows the prompt instead of a blank line.
            tvDisplay.text = if (sb.isEmpty()) "Type with the keys below…" else sb.toString()
        }

        /** A title without its year, punctuation or case, for grouping across accounts. */
        internal fun canonical(title: String): String =
            title.lowercase().replace(Regex("""\(?\b(19|20)\d\d\)?"""), " ").replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()

        /**
         * Only a 19xx or 20xx number standing as a whole word counts, and the first match wins;
         * Alien 3 has none, so the result is null.
         */
        internal fun yearOf(title: String): String? = Regex("""\b(19|20)\d\d\b""").find(title)?.value
    }
}
