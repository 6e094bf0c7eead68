/*
 * Plays live TV full screen and layers navigation over the video: a left panel that steps from
 * menu to categories to a category's channels with the focused channel's guide beside it, a full
 * guide grid, programme dialogs with recording, and news and score tickers. onCreate must set the
 * credentials before anything else runs, resumes the last remembered channel URL, and then fills
 * the shared TvModeHolder channel and category lists in a coroutine. Most views read
 * currentStreamId, creds and those shared lists, so the order in which channels are tuned and
 * lists are loaded decides what the HUD and the panels show. Each tune builds a new ExoPlayer, and
 * guide data comes from the inline cache or EpgCache.
 */
package com.normelor.iptv.ui.tv

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.normelor.iptv.R
import com.normelor.iptv.data.api.ApiClient
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.data.model.decodedDescription
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityTvModeBinding
import com.normelor.iptv.ui.epg.EpgRow
import com.normelor.iptv.ui.epg.ProgrammeInfoView
import com.normelor.iptv.ui.epg.programmeKind
import com.normelor.iptv.ui.epg.titlesMatch
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.player.buildExoPlayer
import com.normelor.iptv.ui.player.selectTrack
import com.normelor.iptv.ui.player.trackChoices
import com.normelor.iptv.ui.vod.MovieDetailActivity
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import com.normelor.iptv.utils.TickerManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient

/**
 * TV mode: live TV full screen from the last channel watched, with a HUD, a side panel of
 * categories, channels and each channel's guide, a full guide overlay, recording, the news and
 * score tickers and goal flash. MENU or OK opens the main menu; Back closes what is open.
 */
class TvModeActivity : AppCompatActivity() {

    /**
     * Says which of the left panel's views is visible; NONE means the panel is hidden, and
     * onKeyDown and onBackPressed branch on it.
     */
    enum class PanelState { NONE, MENU, CATEGORIES, CHANNELS }
    enum class ShowKind { MOVIE, SERIES, UNKNOWN }
    data class ShowPosterMatch(val poster: String?, val header: String, val plot: String?)

    internal lateinit var binding: ActivityTvModeBinding
    internal val repository = XtreamRepository()
    /**
     * A separate HTTP client with an 8 s connect timeout and a 10 s read timeout.
     */
    val tickerHttp: OkHttpClient = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    /**
     * Bound to the main looper, so the goal flash runnable runs on the UI thread; onDestroy
     * removes it.
     */
    val goalFlashHandler = Handler(Looper.getMainLooper())
    private val goalFlashRunnable = GoalFlashRunnable(this)
    private var goalFlashOn = false
    /**
     * Only showPanel and hidePanel change this, which keeps it in step with the panel's
     * visibility.
     */
    internal var panelState = PanelState.NONE
        private set
    internal var categoryChannels: List<LiveStream> = emptyList()
    /**
     * -1 means no channel is tuned; the HUD then asks the user to choose one, and recordCurrent
     * does nothing.
     */
    internal var currentStreamId = -1
    /** The channel whose guide rvChannelEpg is for: the one loadInlineEpg was last asked for. */
    private var inlineEpgStreamId = -1
    internal var guideCategoryId: String? = null
    /**
     * Kept so that the surround toggle can rebuild the player on the same stream and recordCurrent
     * can pass the stream on.
     */
    private var currentUrl: String? = null
    private var player: ExoPlayer? = null
    /**
     * Passed to buildExoPlayer, so a change only takes effect when play builds a new player.
     */
    private var allowSurround = false
    private var newsJob: Job? = null
    private var scoresJob: Job? = null
    private lateinit var creds: XtreamCredentials
    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Posted 6 s after each showHud; showHud removes it first, so every key press restarts the 6
     * s.
     */
    private val hideHud = Runnable { binding.hudTop.visibility = View.GONE; binding.hudBottom.visibility = View.GONE }
    /**
     * Sets the clock now and then every 30 s, so the shown minute can lag by up to 30 s.
     */
    private val tick = object : Runnable {
        override fun run() {
            binding.tvClock.text = clock.format(Date())
            binding.root.postDelayed(this, 30_000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeManager.load(this)
        binding = ActivityTvModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without saved credentials the activity closes and returns early, because creds is
        // lateinit and every later step reads it.
        creds = PrefsManager.getCredentials(this) ?: run { finish(); return }
        // Called with the active server before the holder's lists are read below.
        TvModeHolder.invalidateIfServerChanged(creds.serverUrl)
        ApiClient.setLiveFormat(PrefsManager.getLiveFormat(this))

        // Each of the four lists gets a TvLayoutManager.
        listOf(binding.rvPanelCategories, binding.rvPanelChannels, binding.rvChannelEpg, binding.rvGuideCategories)
            .forEach { it.layoutManager = TvLayoutManager(this) }
        binding.menuItemRadio.visibility = View.GONE
        binding.menuItemLiveTv.setOnClickListener { showCategoryPanel() }
        binding.menuItemGuide.setOnClickListener { showGuide() }
        binding.menuItemBoxOffice.setOnClickListener { showBoxOffice() }
        binding.menuItemInteractive.setOnClickListener {
            // The label shows the current state, and the toggle is built with that same state and
            // this activity.
            val item = InteractiveMenuItem(if (TickerManager.newsTickerEnabled) "News ticker: ON" else "News ticker: OFF",
                InteractiveMenuToggle(TickerManager.newsTickerEnabled, this))
            showMenu("INTERACTIVE", listOf(item.label to item.action))
        }
        binding.menuItemSettings.setOnClickListener { showSettings() }
        binding.btnHudMenu.setOnClickListener { showMainMenu() }
        binding.btnHudRecord.setOnClickListener { recordCurrent() }
        binding.btnHudAudio.setOnClickListener { showAudioPicker() }
        binding.btnHudSurround.setOnClickListener {
            allowSurround = !allowSurround
            binding.btnHudSurround.text = if (allowSurround) "Surround: ON" else "Surround: OFF"
            // Replays the current stream so that the new surround setting is used; if no channel
            // has played yet, nothing happens.
            currentUrl?.let { play(it) }
        }
        binding.btnHudNews.setOnClickListener { InteractiveMenuToggle(TickerManager.newsTickerEnabled, this)() }
        // A null scoresJob means the score ticker is off, so the job field also serves as the
        // toggle's state.
        binding.btnHudScores.setOnClickListener { if (scoresJob == null) startScores() else stopScores() }
        binding.btnHudGoalFlash.setOnClickListener {
            goalFlashOn = !goalFlashOn
            // The runnable is removed before it is posted again, so a quick off and on never
            // leaves two flash loops running.
            goalFlashHandler.removeCallbacks(goalFlashRunnable)
            if (goalFlashOn) goalFlashHandler.post(goalFlashRunnable)
            binding.btnHudGoalFlash.text = if (goalFlashOn) "Goal flash: ON" else "Goal flash: OFF"
        }
        binding.epgViewGuide.onProgrammeClick = { row, listing ->
            handleProgrammeTap(row.streamId, row.name, repository.buildStreamUrl(creds.serverUrl, creds.username, creds.password, row.streamId), listing)
        }
        // All overlays start hidden; the tickers and panels make themselves visible when they are
        // opened.
        listOf(binding.leftPanel, binding.guideOverlay, binding.tickerRow, binding.newsTickerRow).forEach { it.visibility = View.GONE }
        tick.run()

        PrefsManager.getLastTvChannelUrl(this)?.let { url ->
            currentStreamId = url.substringAfterLast('/').substringBefore('.').toIntOrNull() ?: -1
            play(url)
        }
        if (TickerManager.newsTickerEnabled) startNewsTicker()
        // The lists are loaded only when the holder is empty, so a restarted activity reuses them.
        // Channels come from the cache, or else are downloaded and read back from the cache, and
        // are empty if both fail.
        lifecycleScope.launch {
            if (TvModeHolder.allChannels.isEmpty()) {
                TvModeHolder.allChannels = cachedLiveStreams(creds)
                    ?: run { downloadLiveStreams(creds); liveStreamsFromCache(creds) }.orEmpty()
            }
            if (TvModeHolder.categories.isEmpty()) TvModeHolder.categories = loadLiveCategoriesOrNull(creds).orEmpty()
            // With no remembered channel the user starts in the category panel; otherwise
            // PanelRefreshAction runs.
            if (currentStreamId < 0) showCategoryPanel() else PanelRefreshAction(this@TvModeActivity)()
            // The HUD is shown again here because the call inside play ran before the channel
            // names were loaded and could not show the name.
            showHud()
        }
    }

    // ---- Playback and HUD ------------------------------------------------

    private fun play(url: String) {
        // The old player is released before a new one is built, so only one player decodes at a
        // time.
        player?.release()
        currentUrl = url
        // A fresh player is built on every tune because allowSurround is a build-time option.
        player = buildExoPlayer(this, allowSurround).apply {
            setVideoSurfaceView(binding.surfaceView)
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    // An error only changes the info line; the failed player stays in place until
                    // the next tune.
                    binding.tvHudChannelInfo.text = "Can't play this channel (${error.errorCodeName})"
                }
            })
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
        showHud()
    }

    /** Shows the HUD for the channel being watched; it hides again after a few seconds. */
    private fun showHud() {
        val ch = TvModeHolder.allChannels.find { it.streamId == currentStreamId }
        // The elvis operator binds first: a known channel shows its name, an unknown one shows
        // "Choose a channel" when none is tuned and a blank otherwise.
        binding.tvChannelName.text = ch?.name ?: if (currentStreamId < 0) "Choose a channel" else ""
        binding.tvHudChannelInfo.text = ch?.num?.let { "CH $it" }.orEmpty()
        binding.hudTop.visibility = View.VISIBLE
        binding.hudBottom.visibility = View.VISIBLE
        binding.root.removeCallbacks(hideHud)
        binding.root.postDelayed(hideHud, 6000)
        // Now and next load from the inline guide cache, or else from EpgCache, after the HUD is
        // already visible.
        if (currentStreamId >= 0) lifecycleScope.launch {
            val listings = cachedInlineEpg(currentStreamId) ?: EpgCache.get(this@TvModeActivity, currentStreamId)
            showNowNext(listings.orEmpty().sortedWith(EpgStartComparator()))
        }
    }

    private fun showNowNext(sorted: List<EpgListing>) {
        val now = System.currentTimeMillis() / 1000
        // The programme on now is the one where start <= now < stop; with none, i is -1, which
        // gives "No guide data" and no next.
        val i = sorted.indexOfFirst { start(it) <= now && now < stop(it) }
        binding.labelHudNow.text = "NOW"
        binding.labelHudNext.text = "NEXT"
        binding.tvEpgNow.text = sorted.getOrNull(i)?.decodedTitle ?: "No guide data"
        // Next is the listing right after the current one: with 18:00–19:00 and 19:00–20:00 at
        // 18:30, it is the 19:00 programme. With no current programme it is left blank.
        val next = if (i >= 0) sorted.getOrNull(i + 1) else null
        binding.tvEpgNextTime.text = next?.let { clock.format(Date(start(it) * 1000)) }.orEmpty()
        binding.tvEpgNextTitle.text = next?.decodedTitle.orEmpty()
    }

    /**
     * A missing or unparsable time becomes 0, so a listing without a stop time is never taken as
     * on now.
     */
    private fun start(l: EpgListing) = l.startTimestamp?.toLongOrNull() ?: 0L
    private fun stop(l: EpgListing) = l.stopTimestamp?.toLongOrNull() ?: 0L

    // ---- Panels ----------------------------------------------------------

    private fun showPanel(state: PanelState, header: String) {
        panelState = state
        binding.leftPanel.visibility = View.VISIBLE
        binding.panelHeader.text = header
        binding.panelMainMenu.visibility = if (state == PanelState.MENU) View.VISIBLE else View.GONE
        binding.rvPanelCategories.visibility = if (state == PanelState.CATEGORIES) View.VISIBLE else View.GONE
        binding.layoutChannelsSplit.visibility = if (state == PanelState.CHANNELS) View.VISIBLE else View.GONE
    }

    private fun hidePanel() {
        panelState = PanelState.NONE
        binding.leftPanel.visibility = View.GONE
    }

    private fun showMainMenu() {
        showPanel(PanelState.MENU, "MENU")
        binding.menuItemLiveTv.requestFocus()
    }

    /**
     * One row per holder category, in the holder's order, labelled with its channel count, for
     * example "Sports  (12)"; a category with no channels shows (0). open turns a category into
     * its row action.
     */
    private fun categoryRows(counts: Map<String?, Int>, open: (LiveCategory) -> () -> Unit) =
        TvModeHolder.categories.map { cat -> "${cat.categoryName}  (${counts[cat.categoryId] ?: 0})" to open(cat) }

    internal fun showCategoryPanel() {
        showPanel(PanelState.CATEGORIES, "CATEGORIES")
        val counts = LoadCategoryPanelGrouping(TvModeHolder.allChannels).eachCount()
        binding.rvPanelCategories.adapter = RowAdapter(categoryRows(counts) { CategoryPanelOpenAction(this, it) })
        // Posted so that focus waits until the list has laid out its first row.
        binding.rvPanelCategories.post { binding.rvPanelCategories.getChildAt(0)?.requestFocus() }
    }

    /** From the panel, the category's channels; in the guide, its grid. */
    internal fun openCategory(cat: LiveCategory) {
        // While the guide is open, choosing a category reloads the grid instead of opening the
        // channel panel.
        if (binding.guideOverlay.visibility == View.VISIBLE) {
            loadGuideEpg(cat.categoryId)
            return
        }
        categoryChannels = TvModeHolder.allChannels.filter { it.categoryId == cat.categoryId }
        binding.panelHeader.text = cat.categoryName
        showChannelPanel()
    }

    internal fun showChannelPanel() {
        // Keeps the current header, which openCategory has set to the category name.
        showPanel(PanelState.CHANNELS, binding.panelHeader.text.toString())
        binding.rvPanelChannels.adapter = RowAdapter(
            categoryChannels.map { ch -> "${ch.num ?: ""}  ${ch.name}".trim() to { selectChannelFromPanel(ch.streamId) } },
            onFocus = { i -> categoryChannels.getOrNull(i)?.let { loadInlineEpg(it.streamId) } },
        )
        // Clears the previous channel's guide until a row gets focus.
        binding.rvChannelEpg.adapter = RowAdapter(emptyList())
        binding.rvPanelChannels.post { binding.rvPanelChannels.getChildAt(0)?.requestFocus() }
    }

    /** Tunes to the channel, remembers it for the next start, and closes the panel. */
    internal fun selectChannelFromPanel(streamId: Int) {
        val url = repository.buildStreamUrl(creds.serverUrl, creds.username, creds.password, streamId)
        // Set before play, whose showHud looks up this id to show the new channel's name.
        currentStreamId = streamId
        PrefsManager.setLastTvChannelUrl(this, url)
        hidePanel()
        play(url)
        loadInlineEpg(streamId)
    }

    /** The channel's guide beside the channel list: the programme on now tunes in, another opens. */
    internal fun loadInlineEpg(streamId: Int) {
        // Recorded before the fetch starts, so that only the latest request may fill the list (see
        // the check below).
        inlineEpgStreamId = streamId
        lifecycleScope.launch {
            val sorted = (cachedInlineEpg(streamId) ?: loadInlineListings(creds, streamId)).sortedWith(EpgStartComparator())
            // The HUD's now and next are updated for the watched channel even if focus has moved
            // on.
            if (streamId == currentStreamId) showNowNext(sorted)
            // A slower fetch for a channel that has lost focus leaves the list to the focused one.
            if (streamId != inlineEpgStreamId) return@launch
            val now = System.currentTimeMillis() / 1000
            val listener = InlineEpgListener(this@TvModeActivity, streamId, creds)
            // Lists only programmes that have not ended and marks the current one with a dot; the
            // listener learns whether a tapped programme is on now.
            binding.rvChannelEpg.adapter = RowAdapter(sorted.filter { stop(it) > now }.map { l ->
                val current = start(l) <= now && now < stop(l)
                "${clock.format(Date(start(l) * 1000))}  ${l.decodedTitle}${if (current) "  ●" else ""}" to { listener(l, current) }
            })
        }
    }

    // ---- Guide overlay ---------------------------------------------------

    private fun showGuide() {
        hidePanel()
        binding.guideOverlay.visibility = View.VISIBLE
        val counts = LoadGuideCategoriesGrouping(TvModeHolder.allChannels).eachCount()
        binding.rvGuideCategories.adapter = RowAdapter(categoryRows(counts) { GuideCategoryOpenAction(this, it) })
        val current = TvModeHolder.allChannels.find { it.streamId == currentStreamId }?.categoryId
        // The grid shows the last guide category, else the watched channel's category, else the
        // first category; a null gives an empty grid.
        loadGuideEpg(guideCategoryId ?: current ?: TvModeHolder.categories.firstOrNull()?.categoryId)
        binding.epgViewGuide.requestFocus()
    }

    /** Fills the guide grid with a category's channels, the first rows' guide first. */
    internal fun loadGuideEpg(categoryId: String?, onComplete: (() -> Unit)? = null) {
        guideCategoryId = categoryId
        val rows = TvModeHolder.allChannels.filter { it.categoryId == categoryId }.map { EpgRow(it.streamId, it.name, it.num) }
        binding.guideHeader.text = "GUIDE  ·  ${TvModeHolder.categories.find { it.categoryId == categoryId }?.categoryName.orEmpty()}"
        // A new set and limiter are made on each call, so a category switch fetches again, and
        // scroll fetches and the priority load together run at most 4 fetches at once.
        val requested = HashSet<Int>()
        val limiter = Semaphore(4)
        binding.epgViewGuide.onVisibleRangeChanged = { range -> fetchGuideEpgRange(range, rows, this, requested, limiter, creds) }
        binding.epgViewGuide.setRows(rows)
        // The first PRIORITY_ROWS rows (12) are loaded up front, while other rows load as they
        // scroll into view.
        lifecycleScope.launch { runPriorityEpgLoad(onComplete, rows, PRIORITY_ROWS, requested, this@TvModeActivity, limiter, creds) }
    }

    /**
     * Forwards to the top-level function, adding this activity.
     */
    internal fun loadGuideEpgFetchChannel(
        requested: MutableSet<Int>, fetchLimiter: Semaphore, creds: XtreamCredentials, scope: CoroutineScope, streamId: Int,
    ) = loadGuideEpgFetchChannel(requested, this, fetchLimiter, creds, scope, streamId)

    // ---- Programmes and recording ----------------------------------------

    /** A programme's details and poster, with Record while it hasn't ended. */
    internal fun handleProgrammeTap(streamId: Int, name: String, url: String, listing: EpgListing) {
        // Guide times are in seconds, so they are turned into milliseconds here.
        val startMs = start(listing) * 1000
        val endMs = stop(listing) * 1000
        val nowMs = System.currentTimeMillis()
        val title = listing.decodedTitle
        val body = ProgrammeInfoView(this, name, startMs, endMs, listing.decodedDescription)
        val dialog = AlertDialog.Builder(this, ThemeManager.dialogStyle()).setTitle(title).setView(body)
        // Record is offered only for programmes that have not ended. The length counts from now or
        // from the start, whichever is later: for 20:00–21:00 tapped at 20:15 it is 45 minutes,
        // and tapped at 19:00 it is 60.
        if (endMs > nowMs) {
            dialog.setPositiveButton("RECORD", TvModeClickListener(endMs - maxOf(startMs, nowMs), this, streamId, name, url, title, startMs, nowMs))
        }
        dialog.setNegativeButton("CLOSE", null).show()
        // The poster lookup runs after the dialog is shown, with the slot length in minutes (a
        // 90-minute slot gives 90); with no match the dialog stays as it is.
        lifecycleScope.launch {
            val match = lookupShowPoster(title, listing.decodedDescription, (endMs - startMs) / 60_000,
                creds.serverUrl, creds.username, creds.password) ?: return@launch
            body.show(match.poster, match.header, match.plot)
        }
    }

    /** The record button: the programme on now on the channel being watched. */
    private fun recordCurrent() {
        // Nothing happens until a channel is tuned.
        val id = currentStreamId.takeIf { it >= 0 } ?: return
        lifecycleScope.launch {
            val now = System.currentTimeMillis() / 1000
            val listing = (cachedInlineEpg(id) ?: EpgCache.get(this@TvModeActivity, id))?.firstOrNull { start(it) <= now && now < stop(it) }
            if (listing == null) {
                Toast.makeText(this@TvModeActivity, "NO GUIDE DATA TO RECORD FROM", Toast.LENGTH_SHORT).show()
                return@launch
            }
            val name = TvModeHolder.allChannels.find { it.streamId == id }?.name.orEmpty()
            // Goes through the same programme dialog, so recording from the HUD is confirmed in
            // the same way as from the guide.
            handleProgrammeTap(id, name, currentUrl.orEmpty(), listing)
        }
    }

    internal fun scheduleRecording(streamId: Int, channelName: String, url: String, title: String, startMs: Long, endMs: Long) {
        // Runs on the IO dispatcher and calls the overload that takes the channel name first.
        lifecycleScope.launch(Dispatchers.IO) { scheduleRecording(channelName, url, streamId, title, startMs, endMs) }
    }

    /**
     * Any kind other than "movie" or "tv" becomes UNKNOWN.
     */
    internal fun classifyShowKind(title: String, description: String?, durationMinutes: Long): ShowKind =
        when (programmeKind(title, description, durationMinutes)) {
            "movie" -> ShowKind.MOVIE
            "tv" -> ShowKind.SERIES
            else -> ShowKind.UNKNOWN
        }

    internal fun isGoodTitleMatch(query: String, candidate: String?): Boolean = titlesMatch(query, candidate)

    // ---- Menus -----------------------------------------------------------

    private fun showMenu(title: String, entries: List<Pair<String, () -> Unit>>) {
        // A list dialog whose items run their action; the dialog closes on an item tap.
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setItems(entries.map { it.first }.toTypedArray()) { _, i -> entries[i].second() }
            .setNegativeButton("CLOSE", null)
            .show()
    }

    private fun showBoxOffice() {
        lifecycleScope.launch {
            // A failed request gives an empty list and so an empty menu.
            val cats = repository.getVodCategories(creds.serverUrl, creds.username, creds.password).getOrNull().orEmpty()
            showMenu("BOX OFFICE", cats.map { cat -> BoxOfficeMenuItem(cat.categoryName) { showBoxOfficeMovies(cat) } }.map { it.label to it.action })
        }
    }

    private fun showBoxOfficeMovies(cat: LiveCategory) {
        lifecycleScope.launch {
            val movies = repository.getVodStreams(creds.serverUrl, creds.username, creds.password, cat.categoryId).getOrNull().orEmpty()
            showMenu(cat.categoryName.uppercase(), movies.map { m ->
                BoxOfficeMenuItem(m.name) { startActivity(MovieDetailActivity.intent(this@TvModeActivity, m, creds)) }
            }.map { it.label to it.action })
        }
    }

    private fun showSettings() {
        val items = listOf(
            TvSettingsMenuItem("Account: ${PrefsManager.getActiveProfile(this)?.name.orEmpty()}", TvSettingsNoOp),
            TvSettingsMenuItem("Refresh all EPG") { lifecycleScope.launch { refreshAllEpg() } },
            TvSettingsMenuItem("Switch server") { switchServer() },
            TvSettingsMenuItem("Leave TV mode") {
                PrefsManager.setTvModeEnabled(this, false)
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            },
        )
        showMenu("SETTINGS", items.map { it.label to it.action })
    }

    /** Makes another account active, loads its channels and opens its categories. */
    private fun switchServer() {
        val profiles = PrefsManager.getProfiles(this)
        showMenu("SWITCH SERVER", profiles.map { p ->
            p.name to {
                PrefsManager.setActiveProfile(this, p.id)
                // The credentials are reread for the chosen profile, and every later call in this
                // activity uses them.
                creds = PrefsManager.getCredentials(this)!!
                TvModeHolder.invalidateIfServerChanged(creds.serverUrl)
                lifecycleScope.launch {
                    // Cached guide data is cleared before the new server's lists load, and unlike
                    // onCreate the lists are always reloaded.
                    EpgCache.clearAll(this@TvModeActivity)
                    TvModeHolder.allChannels = cachedLiveStreams(creds)
                        ?: run { ContentCache.downloadAndSaveLiveStreams(this@TvModeActivity, creds.serverUrl, creds.username, creds.password); liveStreamsFromCache(creds) }.orEmpty()
                    TvModeHolder.categories = loadLiveCategoriesOrNull(creds).orEmpty()
                    SwitchServerShowCategories(this@TvModeActivity)()
                }
            }
        })
    }

    private fun showAudioPicker() {
        val p = player ?: return
        val entries = p.trackChoices(C.TRACK_TYPE_AUDIO).map { AudioPickerEntry(it.groupIdx, it.trackIdx, it.label, it.selected) }
        if (entries.isEmpty()) {
            Toast.makeText(this, "No audio tracks in this stream", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("AUDIO")
            .setSingleChoiceItems(entries.map { it.label }.toTypedArray(), entries.indexOfFirst { it.selected }) { d, i ->
                p.selectTrack(entries[i].groupIdx, entries[i].trackIdx)
                d.dismiss()
            }
            .setNegativeButton("CLOSE", null)
            .show()
    }

    // ---- Tickers ---------------------------------------------------------

    fun parseRssTitles(xml: String): List<String> = TickerManager.rssTitles(xml)

    fun parseTickerScores(json: String, selectedIds: Set<String>): List<TickerManager.LiveScore> =
        TickerManager.scoreLines(json, selectedIds)

    fun updateNewsTickerText() {
        binding.tvNewsTicker.text = TickerManager.headlinesText()
    }

    internal fun startNewsTicker() {
        binding.newsTickerRow.visibility = View.VISIBLE
        updateNewsTickerText()
        // Any running loop is cancelled first, so repeated starts never run two refresh loops.
        newsJob?.cancel()
        newsJob = lifecycleScope.launch {
            // Headlines refresh every 10 minutes until the job is cancelled or the activity's
            // scope ends.
            while (isActive) {
                loadSportHeadlines(TickerManager.FEEDS)
                delay(10 * 60_000L)
            }
        }
    }

    internal fun stopNewsTicker() {
        newsJob?.cancel()
        newsJob = null
        binding.newsTickerRow.visibility = View.GONE
    }

    private fun startScores() {
        binding.tickerRow.visibility = View.VISIBLE
        // The score line is rebuilt every minute on the main thread until stopScores cancels the
        // job.
        scoresJob = lifecycleScope.launch {
            while (isActive) {
                binding.tvTicker.text = TickerManager.scoreTickerText(this@TvModeActivity) { m, s, ids -> collectTickerScores(m, s, ids) }
                delay(60_000L)
            }
        }
    }

    private fun stopScores() {
        scoresJob?.cancel()
        scoresJob = null
        binding.tickerRow.visibility = View.GONE
    }

    // ---- Keys and lifecycle ----------------------------------------------

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // MENU always opens the main menu, but OK and Enter do so only when nothing is open, so
        // inside panels they still click the focused row.
        val nothingOpen = panelState == PanelState.NONE && binding.guideOverlay.visibility != View.VISIBLE
        if (keyCode == KeyEvent.KEYCODE_MENU || (nothingOpen && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER))) {
            showMainMenu()
            return true
        }
        // Other keys bring up the HUD when nothing is open, but Back does not. The key is still
        // passed on, so D-pad focus keeps working.
        if (nothingOpen && keyCode != KeyEvent.KEYCODE_BACK) showHud()
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Back closes the guide or the panel before it leaves")
    override fun onBackPressed() {
        // Back closes in layers: the guide first, then the channel list goes back to categories,
        // then any panel closes, and only then does the activity leave.
        when {
            binding.guideOverlay.visibility == View.VISIBLE -> binding.guideOverlay.visibility = View.GONE
            panelState == PanelState.CHANNELS -> showCategoryPanel()
            panelState != PanelState.NONE -> hidePanel()
            else -> @Suppress("DEPRECATION") super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the flash loop and frees the decoder; player is set to null so a late call cannot
        // reuse the released player.
        goalFlashHandler.removeCallbacks(goalFlashRunnable)
        player?.release()
        player = null
    }

    /** A focusable text row per entry; [onFocus] hears which row the D-pad is on. */
    private inner class RowAdapter(
        private val rows: List<Pair<String, () -> Unit>>,
        private val onFocus: ((Int) -> Unit)? = null,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * Each row is a plain focusable TextView, so the D-pad can move through it; the padding is
         * 12 by 10 dp, which is 24 by 20 px at density 2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val d = resources.displayMetrics.density
                setPadding((12 * d).toInt(), (10 * d).toInt(), (12 * d).toInt(), (10 * d).toInt())
                textSize = 16f
                setTextColor(0xFFFFFFFF.toInt())
                isFocusable = true
                isClickable = true
                setBackgroundResource(R.drawable.bg_focusable)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].first
            // The position is read when the row is clicked, not when it is bound, so a recycled
            // holder acts on the row it shows now.
            holder.itemView.setOnClickListener { rows[holder.bindingAdapterPosition].second() }
            holder.itemView.setOnFocusChangeListener { _, has -> if (has) onFocus?.invoke(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * The number of guide rows whose guide loads before the user scrolls.
         */
        private const val PRIORITY_ROWS = 12

        fun handleConfirm(
            durationMs: Long, activity: TvModeActivity, streamId: Int, channelName: String, url: String, title: String,
            startMs: Long, nowMs: Long, dialog: DialogInterface, which: Int,
        ) {
            // Only the positive button schedules a recording, using the length worked out in
            // handleProgrammeTap.
            if (which == DialogInterface.BUTTON_POSITIVE) ScheduleRecordingForDuration(activity, streamId, channelName, url, title, startMs, nowMs)(durationMs)
        }
    }
}

/** Starts one guide row's fetch in [scope], unless it was requested already. */
internal fun loadGuideEpgFetchChannel(
    requested: MutableSet<Int>, activity: TvModeActivity, fetchLimiter: Semaphore, creds: XtreamCredentials,
    scope: CoroutineScope, streamId: Int,
) {
    // add returns false for an id already in the set, so each row is fetched at most once for each
    // set made by loadGuideEpg.
    if (requested.add(streamId)) scope.launch { activity.fetchGuideChannel(streamId, requested, fetchLimiter, creds) }
}
