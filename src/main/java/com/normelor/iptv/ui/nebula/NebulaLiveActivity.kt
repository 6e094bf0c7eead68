/*
 * Builds a live-TV browser: categories from HomeViewModel's state fill the left list, and the
 * chosen category's channels fill the right list, each narrowed by its own search box. The
 * observer feeds buildCategories and applyChannelFilter, which set the shown lists that both
 * adapters and every position lookup read. Guide data comes from EpgCache, or from the repository
 * for the selected channel, into nowInfo, which rows and the detail pane both read. Picking a
 * channel fills the detail pane and starts a debounced preview in a lazily built ExoPlayer, which
 * is released on pause and before fullscreen. previewingId records the channel last previewed, so
 * a second press on it opens PlayerActivity with a ChannelQueue built from the shown channels.
 */
package com.normelor.iptv.ui.nebula

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normelor.iptv.R
import com.normelor.iptv.data.api.ApiClient
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.decodedDescription
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityNebulaLiveBinding
import com.normelor.iptv.databinding.ItemNebulaCategoryBinding
import com.normelor.iptv.databinding.ItemNebulaChannelBinding
import com.normelor.iptv.ui.home.HomeActivity
import com.normelor.iptv.ui.home.HomeViewModel
import com.normelor.iptv.ui.player.PcmOnlyRenderersFactory
import com.normelor.iptv.ui.player.PlayerActivity
import com.normelor.iptv.utils.CategoryPrefs
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.FavouritesManager
import com.normelor.iptv.utils.PinManager
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.RecentChannelsManager
import com.normelor.iptv.utils.ThemeManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Nebula (command rail) design, Live TV screen.
 *
 * Category list on the left; preview panel, "now" strip and channel list on the
 * right. Pressing a channel previews it in the panel; "Watch" (or a second press
 * on the channel being previewed) opens it in PlayerActivity.
 */
class NebulaLiveActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNebulaLiveBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Used only for the short-EPG fetch in loadNowFromCache.
     */
    val repository = XtreamRepository()
    private lateinit var catAdapter: CategoryAdapter
    private lateinit var chAdapter: ChannelAdapter

    /** Engine for the preview panel only. PlayerActivity builds its own. */
    private var player: ExoPlayer? = null

    /**
     * Main-looper handler that only debounces previewRunnable; every path that releases the player
     * also removes the pending callback, so a queued preview cannot rebuild the player afterwards.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Formats programme times as 24-hour hours:minutes in the device's default time zone.
     */
    private val timeFmt = SimpleDateFormat("HH:mm", Locale.UK)

    /**
     * One left-list row: a category and the channel count shown beside it.
     */
    private data class CatRow(val category: LiveCategory, val count: Int)

    /**
     * catRows holds the favourites row plus every visible server category; shownCatRows is that
     * list after the category search, and the category adapter reads only it.
     */
    private var catRows = listOf<CatRow>()
    private var shownCatRows = listOf<CatRow>()
    private var selectedCategoryId: String? = null
    /**
     * allChannels is the selected category's full list; shownChannels is the filtered list the
     * channel adapter shows, so every notifyItemChanged position is an index into shownChannels.
     */
    private var allChannels = listOf<LiveStream>()
    private var shownChannels = listOf<LiveStream>()
    /**
     * The last category list after hiding, kept so buildCategories can skip rebuilding for an
     * unchanged list.
     */
    private var visibleCategories = listOf<LiveCategory>()

    /** Current programme per channel, shown with a progress bar under every channel name. */
    private data class NowInfo(
        val title: String,
        val start: Long,
        val end: Long,
        val desc: String,
        val nextTitle: String?,
        val nextStart: Long
    ) {
        // Elapsed fraction clamped to 0..1: start 1000, end 4600, now 2800 gives 1800/3600 = 0.5.
        // A zero-length or inverted programme gives 0 instead of dividing by zero.
        fun progress(nowSec: Long): Float =
            if (end > start) ((nowSec - start).toFloat() / (end - start)).coerceIn(0f, 1f) else 0f
    }

    /**
     * nowInfo is keyed by stream id. nowRequested stops a rebinding row from starting a second
     * cache lookup for the same id; nothing here removes ids from it.
     */
    private val nowInfo = HashMap<Int, NowInfo>()
    private val nowRequested = HashSet<Int>()

    /**
     * selectedChannel drives the detail pane and the highlighted row. previewingId is the channel
     * last started in the preview or sent to fullscreen, and it stays set while the player is
     * released.
     */
    private var selectedChannel: LiveStream? = null
    private var previewingId: Int? = null
    /**
     * Snapshot of favourite stream ids, re-read on resume and after each toggle.
     */
    private var favIds = setOf<Int>()

    // Set once the channel list has taken the initial D-pad focus.
    private var initialFocusDone = false

    /**
     * Observers are registered before loadData starts loading. With no stored credentials the
     * screen finishes and returns before any load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeManager.load(this)
        binding = ActivityNebulaLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The live format is pushed to ApiClient before the view model builds stream URLs.
        ApiClient.setLiveFormat(PrefsManager.getLiveFormat(this))
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        // The first callback finishes this screen; the second does nothing.
        NebulaRail.bind(this, binding.rail, NebulaRail.Item.LIVE, { finish() }, {})

        catAdapter = CategoryAdapter()
        binding.nbCatList.layoutManager = DpadLinearLayoutManager(this)
        binding.nbCatList.adapter = catAdapter
        // No item animator, so the frequent notifyItemChanged calls from guide loads and selection
        // changes redraw rows without change animations.
        binding.nbCatList.itemAnimator = null

        chAdapter = ChannelAdapter()
        binding.nbChList.layoutManager = DpadLinearLayoutManager(this)
        binding.nbChList.adapter = chAdapter
        binding.nbChList.itemAnimator = null

        // Each edit re-runs the matching filter over the full list.
        binding.nbCatSearch.addTextChangedListener(simpleWatcher { applyCategoryFilter() })
        binding.nbChSearch.addTextChangedListener(simpleWatcher { applyChannelFilter() })

        // OK / tap on the preview opens the channel full screen.
        binding.nbPreview.setOnClickListener { selectedChannel?.let { playFullscreen(it) } }
        // Both buttons act on selectedChannel and do nothing while no channel is selected.
        binding.nbBtnWatch.setOnClickListener { selectedChannel?.let { playFullscreen(it) } }
        binding.nbBtnFav.setOnClickListener { selectedChannel?.let { toggleFavourite(it) } }

        // Opens the classic home screen.
        binding.nbBtnFullGuide.setOnClickListener {
            // Starts HomeActivity with the classic_home flag set.
            startActivity(
                Intent(this, HomeActivity::class.java).putExtra("classic_home", true)
            )
        }

        observeViewModel()

        val creds = PrefsManager.getCredentials(this) ?: run { finish(); return }
        viewModel.loadData(creds.serverUrl, creds.username, creds.password)
    }

    override fun onResume() {
        super.onResume()
        // Favourites are re-read because they may have changed while this screen was paused; every
        // row is redrawn so the star icons match.
        favIds = FavouritesManager.getLiveChannels(this).map { it.streamId }.toSet()
        chAdapter.notifyDataSetChanged()
        // Coming back from fullscreen: resume previewing the same channel, so
        // backing out of the player drops you back onto a live preview.
        selectedChannel?.let { if (previewingId == it.streamId) scheduleFocusPreview(it) }
    }

    override fun onPause() {
        super.onPause()
        // The pending preview is cancelled first; otherwise it could fire after the release and
        // build a new player while paused.
        handler.removeCallbacks(previewRunnable)
        releasePlayer()
    }

    // ── data flow ─────────────────────────────────────────────

    private fun observeViewModel() {
        // Loading and error states show the status text, which only applyChannelFilter hides
        // again. Channels are taken only once a category is selected and loading has ended, so
        // interim loading states do not blank the list.
        viewModel.uiState.observe(this) { state ->
            if (state.isLoading) {
                binding.nbStatus.text = "Loading channels..."
                binding.nbStatus.visibility = View.VISIBLE
            }
            state.error?.let {
                binding.nbStatus.text = it
                binding.nbStatus.visibility = View.VISIBLE
            }
            // Categories are rebuilt only when the state carries some; the selected id is copied
            // each time and the list redrawn so the highlight follows it.
            if (state.xtreamCategories.isNotEmpty()) buildCategories(state.xtreamCategories)
            selectedCategoryId = state.selectedXtreamCategory?.categoryId
            catAdapter.notifyDataSetChanged()

            if (state.selectedXtreamCategory != null && !state.isLoading) {
                allChannels = state.channels
                applyChannelFilter()
            }
        }
        // epgUpdate carries a stream id; its row is refreshed from the cache only, without a
        // network fetch.
        viewModel.epgUpdate.observe(this) { streamId -> loadNowFromCache(streamId) }
    }

    /** Skips categories hidden through CategoryPrefs.getHiddenServerCatIds. */
    private fun buildCategories(allCats: List<LiveCategory>) {
        // Server categories whose id is in the hidden set are dropped before any comparison.
        val hidden = CategoryPrefs.getHiddenServerCatIds(this)
        val cats = allCats.filterNot { it.categoryId in hidden }
        // An unchanged visible list with rows already built returns early, so repeated state
        // emissions do not recount streams; favourite counts are refreshed in toggleFavourite
        // instead.
        if (cats == visibleCategories && catRows.isNotEmpty()) return
        visibleCategories = cats

        // Counts come from all streams grouped by category id: streams in "1", "1" and "2" give
        // {1=2, 2=1}, and a category "3" with none shows 0.
        val counts = viewModel.getAllStreams().groupingBy { it.categoryId }.eachCount()
        val favCount = FavouritesManager.getLiveChannels(this).size
        // The favourites row is always first, with the size of the favourites list as its count.
        val rows = mutableListOf(CatRow(HomeViewModel.FAV_CATEGORY, favCount))
        rows += cats.map { CatRow(it, counts[it.categoryId] ?: 0) }
        catRows = rows
        applyCategoryFilter()
    }

    private fun applyCategoryFilter() {
        // Case-insensitive substring match on the trimmed query: "news" matches "World News". An
        // empty query shows every row.
        val q = binding.nbCatSearch.text.toString().trim()
        shownCatRows = if (q.isEmpty()) catRows
        else catRows.filter { it.category.categoryName.contains(q, ignoreCase = true) }
        catAdapter.notifyDataSetChanged()
    }

    private fun applyChannelFilter() {
        val q = binding.nbChSearch.text.toString().trim()
        // Same matching on channel names. The hint shows the size of the whole category, not the
        // filtered count.
        shownChannels = if (q.isEmpty()) allChannels
        else allChannels.filter { it.name.contains(q, ignoreCase = true) }
        binding.nbChSearch.hint = "Search ${allChannels.size} channels"
        chAdapter.notifyDataSetChanged()
        // The status line shows only when nothing is listed, saying "No channels" for an empty
        // category and "No matches" for an empty search result.
        binding.nbStatus.visibility = if (shownChannels.isEmpty()) View.VISIBLE else View.GONE
        if (shownChannels.isEmpty()) {
            binding.nbStatus.text = if (allChannels.isEmpty()) "No channels" else "No matches"
        }

        // Keep the preview on the same channel through search/refresh, only
        // fall back to the first row when the old selection is gone.
        val sel = selectedChannel?.let { s -> shownChannels.find { it.streamId == s.streamId } }
        // The fallback uses preview = false, so landing on the first row fills the detail pane
        // without starting playback.
        if (sel == null) shownChannels.firstOrNull()?.let { selectChannel(it, preview = false) }
        else selectedChannel = sel

        // One-shot D-pad entry point, pull focus into the channel list the
        // first time real data lands, never steal it again after that.
        if (!initialFocusDone && shownChannels.isNotEmpty()) {
            // The flag is set before posting, so only one focus request is ever queued. post waits
            // for layout so row 0 can have a holder; if none exists yet the request is skipped and
            // not retried.
            initialFocusDone = true
            binding.nbChList.post {
                binding.nbChList.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }
        }
    }

    /**
     * Only afterTextChanged is forwarded, once per edit.
     */
    private fun simpleWatcher(onChange: () -> Unit) = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = onChange()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // ── EPG "now" ─────────────────────────────────────────────

    private fun computeNow(listings: List<EpgListing>): NowInfo? {
        // Timestamps are epoch seconds. Listings are sorted by start, with a missing or
        // unparseable start sorting as 0.
        val now = System.currentTimeMillis() / 1000
        val sorted = listings.sortedBy { it.startTimestamp?.toLongOrNull() ?: 0L }
        // The first listing with start <= now <= stop wins; both ends are inclusive, so at exactly
        // 11:00 a 10:00–11:00 programme beats 11:00–12:00. Listings missing either timestamp never
        // match.
        val idx = sorted.indexOfFirst {
            val s = it.startTimestamp?.toLongOrNull() ?: return@indexOfFirst false
            val e = it.stopTimestamp?.toLongOrNull() ?: return@indexOfFirst false
            s <= now && now <= e
        }
        // Null when no listing covers the current time, so the caller keeps no info for the
        // channel.
        if (idx < 0) return null
        val cur = sorted[idx]
        // "Next" is simply the following entry in start order, or null after the last one.
        val next = sorted.getOrNull(idx + 1)
        return NowInfo(
            title = cur.decodedTitle,
            start = cur.startTimestamp?.toLongOrNull() ?: 0L,
            end = cur.stopTimestamp?.toLongOrNull() ?: 0L,
            desc = cur.decodedDescription,
            nextTitle = next?.decodedTitle?.takeIf { it.isNotBlank() },
            nextStart = next?.startTimestamp?.toLongOrNull() ?: 0L
        )
    }

    /**
     * Runs on the main thread. The cache is tried first; only with fetchIfMissing and a cache miss
     * is the short EPG fetched on IO and then cached. A failed fetch, or listings with no current
     * programme, returns without touching nowInfo.
     */
    private fun loadNowFromCache(streamId: Int, fetchIfMissing: Boolean = false) {
        // Dispatched, not run at once: a row bind calls this, and the notify must not run inside it.
        lifecycleScope.launch(Dispatchers.Main) {
            var listings = EpgCache.get(this@NebulaLiveActivity, streamId)
            if (listings == null && fetchIfMissing) {
                val creds = PrefsManager.getCredentials(this@NebulaLiveActivity) ?: return@launch
                val res = withContext(Dispatchers.IO) {
                    repository.getShortEpg(creds.serverUrl, creds.username, creds.password, streamId)
                }
                listings = res.getOrNull()?.listings
                listings?.let { EpgCache.put(this@NebulaLiveActivity, streamId, it) }
            }
            val info = listings?.let { computeNow(it) } ?: return@launch
            nowInfo[streamId] = info
            // Only the matching row is redrawn, and nothing is redrawn when the channel is
            // filtered out of shownChannels.
            shownChannels.indexOfFirst { it.streamId == streamId }
                .takeIf { it >= 0 }?.let { chAdapter.notifyItemChanged(it) }
            if (selectedChannel?.streamId == streamId) updateDetail()
        }
    }

    // ── channel selection / preview ───────────────────────────

    /** `preview` schedules a preview of the channel; false only updates the
     *  detail pane and stops any preview of a different channel. */
    private fun selectChannel(stream: LiveStream, preview: Boolean) {
        // On a change of selection both the old and new rows are redrawn so the highlight moves;
        // rows absent from shownChannels are skipped.
        val old = selectedChannel
        selectedChannel = stream
        if (old?.streamId != stream.streamId) {
            listOf(old, stream).forEach { s ->
                s?.let { sel -> shownChannels.indexOfFirst { it.streamId == sel.streamId } }
                    ?.takeIf { it >= 0 }
                    ?.let { chAdapter.notifyItemChanged(it) }
            }
        }
        updateDetail()
        // preview = true schedules the debounced preview. preview = false stops a preview of
        // another channel but leaves one already playing this channel running.
        if (preview) {
            scheduleFocusPreview(stream)
        } else if (previewingId != stream.streamId) {
            handler.removeCallbacks(previewRunnable)
            releasePlayer()
            previewingId = null
            binding.nbPreviewMsg.text = "Press a channel to preview it"
        }
        // Only the selected channel may hit the network; row binds read the cache only.
        loadNowFromCache(stream.streamId, fetchIfMissing = true)
    }

    private fun updateDetail() {
        val s = selectedChannel ?: return
        binding.nbDetName.text = s.name
        // trim drops the trailing space when num is null, giving "Channel" instead of "Channel ".
        binding.nbDetNum.text = "Channel ${s.num ?: ""}".trim()
        Glide.with(this).load(s.streamIcon).fitCenter()
            .placeholder(R.drawable.ic_channel_placeholder)
            .error(R.drawable.ic_channel_placeholder)
            .into(binding.nbDetLogo)
        // The fav button tint is chosen by whether the channel is in favIds.
        binding.nbBtnFav.imageTintList = ColorStateList.valueOf(
            if (s.streamId in favIds) 0xFFFF5C97.toInt() else 0xFFB8B5D6.toInt()
        )

        val now = nowInfo[s.streamId]
        // Without guide info the title falls back to the stream's own epgNow text; INVISIBLE keeps
        // the bar's space in the layout.
        if (now == null) {
            binding.nbNowTime.text = ""
            binding.nbNowChip.visibility = View.GONE
            binding.nbNowTitle.text = s.epgNow ?: "No guide data"
            binding.nbNowProgress.visibility = View.INVISIBLE
            binding.nbNowDesc.text = ""
            binding.nbNext.text = ""
        } else {
            // Stored seconds are multiplied by 1000 for Date.
            binding.nbNowTime.text =
                "${timeFmt.format(Date(now.start * 1000))} – ${timeFmt.format(Date(now.end * 1000))}"
            binding.nbNowChip.visibility = View.VISIBLE
            binding.nbNowTitle.text = now.title
            binding.nbNowProgress.visibility = View.VISIBLE
            // The fraction is scaled by 1000: 0.5 sets progress 500.
            binding.nbNowProgress.progress = (now.progress(System.currentTimeMillis() / 1000) * 1000).toInt()
            binding.nbNowDesc.text = now.desc
            binding.nbNext.text = now.nextTitle?.let {
                "NEXT  ${timeFmt.format(Date(now.nextStart * 1000))}  $it"
            } ?: ""
        }
    }

    /** Debounced: focus slides down the list in a flash, only the channel it
     *  lands on should pay for a preview. */
    private val previewRunnable = Runnable { selectedChannel?.let { startPreview(it) } }

    /**
     * Each call cancels the pending preview and re-posts it 150 ms later, so fast focus moves keep
     * pushing it back; the runnable reads selectedChannel when it fires.
     */
    private fun scheduleFocusPreview(stream: LiveStream) {
        handler.removeCallbacks(previewRunnable)
        binding.nbPreviewMsg.text = ""
        handler.postDelayed(previewRunnable, 150L)
    }

    private fun ensurePlayer(): ExoPlayer {
        // Reuses the live player; a new one is built on first use and after each release.
        player?.let { return it }
        // HTTP source with a fixed user agent that follows redirects between http and https.
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36")
            .setAllowCrossProtocolRedirects(true)
        // Decoder fallback lets playback try another decoder when the first fails to initialise;
        // extension renderers are preferred over built-in ones.
        val rendererFactory = PcmOnlyRenderersFactory(this, false)
            .setEnableDecoderFallback(true)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val instance = ExoPlayer.Builder(this)
            .setRenderersFactory(rendererFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
            .build()
        // The preview renders into a TextureView inside the layout.
        instance.setVideoTextureView(binding.nbPreviewTexture)
        instance.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Every state other than buffering clears the message, except the idle state that
                // an error leaves, whose message onPlayerError has just set.
                if (state == Player.STATE_IDLE && player?.playerError != null) return
                binding.nbPreviewMsg.text = if (state == Player.STATE_BUFFERING) "Loading..." else ""
            }
            override fun onPlayerError(error: PlaybackException) {
                // The error message survives the following idle-state callback because of the
                // playerError check above.
                binding.nbPreviewMsg.text = "Preview unavailable. Press the channel again to watch."
            }
        })
        // Stored so later previews reuse this instance until releasePlayer.
        player = instance
        return instance
    }

    /**
     * A blank URL leaves previewingId unchanged and starts nothing.
     */
    private fun startPreview(stream: LiveStream) {
        val url = viewModel.buildStreamUrl(stream.streamId)
        if (url.isBlank()) return
        // Set before playback succeeds, so a second press opens fullscreen even while buffering or
        // after a preview error.
        previewingId = stream.streamId
        // The existing player switches to the new item without being rebuilt.
        ensurePlayer().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }

    private fun releasePlayer() {
        // Nulling the field makes the next ensurePlayer build a fresh instance.
        player?.release()
        player = null
    }

    // ── full screen ───────────────────────────────────────────

    private fun playFullscreen(stream: LiveStream) {
        // The preview engine is stopped so it does not play alongside PlayerActivity's.
        // previewingId stays on this channel, letting onResume restart its preview.
        handler.removeCallbacks(previewRunnable)
        releasePlayer()
        previewingId = stream.streamId

        // The queue is the filtered list in display order; a null number becomes -1.
        ChannelQueue.entries = shownChannels.map {
            ChannelQueue.Entry(it.streamId, it.name, it.num ?: -1)
        }
        // Falls back to index 0 when the channel is not in the shown list.
        ChannelQueue.currentIndex = shownChannels.indexOfFirst { it.streamId == stream.streamId }
            .coerceAtLeast(0)

        val url = viewModel.buildStreamUrl(stream.streamId)
        // Recorded in recents before the player starts.
        RecentChannelsManager.record(this, stream.name, stream.streamId, url, stream.streamIcon)

        startActivity(Intent(this, PlayerActivity::class.java).apply {
            putExtra("stream_url", url)
            putExtra("channel_name", stream.name)
            putExtra("stream_id", stream.streamId)
            putExtra("is_live", true)
            stream.num?.let { putExtra("channel_num", it) }
        })
    }

    // ── favourites ────────────────────────────────────────────

    private fun toggleFavourite(stream: LiveStream) {
        // Membership is tested against the favIds snapshot; afterwards favIds is re-read from
        // FavouritesManager rather than edited locally.
        if (stream.streamId in favIds) {
            FavouritesManager.removeLive(this, stream.streamId)
            Toast.makeText(this, "REMOVED FROM FAVOURITES", Toast.LENGTH_SHORT).show()
        } else {
            FavouritesManager.addLiveChannel(
                this, stream.name, stream.streamId, viewModel.buildStreamUrl(stream.streamId), stream.streamIcon
            )
            Toast.makeText(this, "ADDED TO FAVOURITES", Toast.LENGTH_SHORT).show()
        }
        favIds = FavouritesManager.getLiveChannels(this).map { it.streamId }.toSet()
        shownChannels.indexOfFirst { it.streamId == stream.streamId }
            .takeIf { it >= 0 }?.let { chAdapter.notifyItemChanged(it) }
        if (selectedChannel?.streamId == stream.streamId) updateDetail()
        // Only the row with the favourites id gets the new count; applyCategoryFilter then
        // rebuilds the shown rows and redraws them.
        catRows = catRows.map {
            if (it.category.categoryId == "__favourites__") it.copy(count = favIds.size) else it
        }
        applyCategoryFilter()
    }

    // ── category selection (PIN protected categories honoured) ─

    private fun selectCategory(row: CatRow) {
        // The favourites row hands the view model the favourite ids and the recent ids. A locked
        // category selects only after a correct PIN.
        if (row.category.categoryId == "__favourites__") {
            viewModel.selectFavouriteChannels(
                FavouritesManager.getLiveChannels(this).map { it.streamId }.toSet(),
                RecentChannelsManager.getAll(this).map { it.streamId }
            )
        } else if (PinManager.isCategoryLocked(this, row.category.categoryId)) {
            promptPin { viewModel.selectXtreamCategory(row.category) }
        } else {
            viewModel.selectXtreamCategory(row.category)
        }
        // The channel search is cleared in every branch, even when the PIN dialog is cancelled;
        // the watcher then re-runs applyChannelFilter.
        binding.nbChSearch.setText("")
    }

    /**
     * Numeric, masked input of at most 4 digits. onOk runs only on an exact string match with the
     * stored PIN; CANCEL does nothing.
     */
    private fun promptPin(onOk: () -> Unit) {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(4))
            hint = "PIN"
            setPadding(48, 24, 48, 24)
        }
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("ENTER PIN TO VIEW CATEGORY")
            .setView(input)
            .setPositiveButton("OK") { _, _ ->
                if (input.text.toString() == PinManager.getPin(this)) onOk()
                else Toast.makeText(this, "INCORRECT PIN", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("CANCEL", null)
            .show()
    }

    // ── adapters ──────────────────────────────────────────────

    private inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.VH>() {
        inner class VH(val b: ItemNebulaCategoryBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemNebulaCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shownCatRows.size

        /**
         * The listener is set on each bind, so a recycled holder always selects the row it now
         * shows.
         */
        override fun onBindViewHolder(h: VH, position: Int) {
            val row = shownCatRows[position]
            val isFav = row.category.categoryId == "__favourites__"
            // The favourites row gets its own label instead of the category name.
            h.b.nbCatName.text = if (isFav) "★  Favourites" else row.category.categoryName
            h.b.nbCatCount.text = row.count.toString()
            // The highlight and brighter text follow selectedCategoryId from the view model's
            // state.
            h.b.nbCatRoot.isSelected = row.category.categoryId == selectedCategoryId
            h.b.nbCatName.setTextColor(if (h.b.nbCatRoot.isSelected) 0xFFFFFFFF.toInt() else 0xFFD8D6F0.toInt())
            h.b.nbCatRoot.setOnClickListener { selectCategory(row) }
        }
    }

    private inner class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.VH>() {
        inner class VH(val b: ItemNebulaChannelBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemNebulaChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shownChannels.size

        override fun onBindViewHolder(h: VH, position: Int) {
            val stream = shownChannels[position]
            // A missing channel number falls back to the 1-based position: the third row without a
            // number shows 3.
            h.b.nbChNum.text = (stream.num ?: (position + 1)).toString()
            h.b.nbChName.text = stream.name

            val now = nowInfo[stream.streamId]
            // Guide title first, then the stream's epgNow text, then empty.
            h.b.nbChNow.text = now?.title ?: (stream.epgNow ?: "")
            if (now != null) {
                h.b.nbChProgress.visibility = View.VISIBLE
                h.b.nbChProgress.progress = (now.progress(System.currentTimeMillis() / 1000) * 1000).toInt()
            } else {
                h.b.nbChProgress.visibility = View.INVISIBLE
                // One cache-only lookup per stream id; a hit later redraws this row through
                // loadNowFromCache.
                if (nowRequested.add(stream.streamId)) loadNowFromCache(stream.streamId)
            }

            h.b.nbChFav.visibility = if (stream.streamId in favIds) View.VISIBLE else View.GONE

            // Glide is bound to the row's view; missing or failed logos show the placeholder.
            Glide.with(h.b.nbChLogo).load(stream.streamIcon).fitCenter()
                .placeholder(R.drawable.ic_channel_placeholder)
                .error(R.drawable.ic_channel_placeholder)
                .into(h.b.nbChLogo)

            // Highlighted when this row is the selected channel.
            h.b.nbChRoot.isSelected = stream.streamId == selectedChannel?.streamId
            // First click selects + previews, a second click on the channel
            // already being previewed goes fullscreen.
            h.b.nbChRoot.setOnClickListener {
                // Fullscreen only when this channel is both selected and the last previewed; any
                // other press selects and previews it.
                if (previewingId == stream.streamId && stream.streamId == selectedChannel?.streamId) {
                    playFullscreen(stream)
                } else {
                    selectChannel(stream, preview = true)
                }
            }
            // Long press toggles the favourite; returning true consumes it so no click follows.
            h.b.nbChRoot.setOnLongClickListener {
                toggleFavourite(stream)
                true
            }
        }
    }
}
