/*
 * Runs one full-screen playback session. onCreate reads the stream and its kind from the intent
 * extras, shows the controls for live or on-demand playback, builds the engine and starts a
 * once-a-second clock tick. buildPlayer is the one place an ExoPlayer is made and the previous one
 * released; the surround switch and channel stepping both go through it, so the player field
 * always holds the current engine. A live channel change rewrites streamUrl, streamId, title and
 * channelNum before showChannel and buildPlayer read them. The news and score tickers run as
 * lifecycle-scoped loops, and onPause saves a resume point for on-demand items that carry a
 * favourite id.
 */
package com.normelor.iptv.ui.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.FavType
import com.normelor.iptv.data.model.FavouriteItem
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityPlayerBinding
import com.normelor.iptv.databinding.ActivityPlayerNebulaBinding
import com.normelor.iptv.utils.ChannelQueue
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.FavouritesManager
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import com.normelor.iptv.utils.TickerManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Full-screen playback of a live channel, a movie or an episode, with a HUD (channel, now and
 * next, clock, position), channel up/down through [ChannelQueue], audio and subtitle tracks, and
 * the news and score tickers and goal flash. A movie or episode started with a favourite id
 * keeps its position for Continue Watching.
 */
class PlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityPlayerBinding
    var player: ExoPlayer? = null
        private set
    /**
     * Public, with an 8-second connect timeout and a 10-second read timeout, and built once for
     * the life of the activity.
     */
    val tickerHttp: OkHttpClient = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    /**
     * Bound to the main looper, so the goal flash runnable runs on the UI thread; onDestroy
     * removes its pending callbacks.
     */
    val goalFlashHandler = Handler(Looper.getMainLooper())
    private val goalFlash = GoalFlashRunnable(this)
    /**
     * Mirrors the goal flash button, which flips it and posts or removes the runnable to match.
     */
    private var goalFlashOn = false
    /**
     * Non-null while a fetch loop runs; the scores button uses scoresJob == null to decide between
     * starting and stopping.
     */
    private var newsJob: Job? = null
    private var scoresJob: Job? = null
    private val repository = XtreamRepository()

    /**
     * buildPlayer reads this each time it runs; stepChannel replaces it before rebuilding.
     */
    var streamUrl = ""
        private set
    private var title = ""
    /**
     * Used to find the current place in ChannelQueue and as the guide key; loadNowNext compares it
     * after loading to drop results for a channel that was left.
     */
    var streamId = 0
        private set
    /**
     * -1 means no number, so showChannel prints LIVE instead.
     */
    private var channelNum = -1
    private var isLive = false
    private var favId = ""
    /**
     * Passed to buildExoPlayer; it starts off at each launch, and the surround button flips it and
     * rebuilds.
     */
    private var allowSurround = false
    /**
     * Set when playback reaches STATE_ENDED and cleared by every rebuild; saveResumePoint then
     * stores 0, so a finished item starts again from the beginning.
     */
    private var ended = false
    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Reposts itself on the root view every second; it is started once in onCreate and removed in
     * onDestroy.
     */
    private val tick = object : Runnable {
        override fun run() {
            updateClockAndPosition()
            binding.root.postDelayed(this, 1000)
        }
    }
    /**
     * A single instance, so seekBy can cancel a pending hide and restart the 1.5-second timer when
     * presses repeat.
     */
    private val hideSeek = Runnable { binding.seekIndicator.visibility = View.GONE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeManager.load(this)
        // The Nebula layout is bound through the shared binding type, which needs the same view
        // ids, so the rest of the class uses one binding.
        binding = if (ThemeManager.current == ThemeManager.AppTheme.NEBULA)
            ActivityPlayerBinding.bind(ActivityPlayerNebulaBinding.inflate(layoutInflater).root)
        else ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to empty text, 0, -1 or false.
        streamUrl = intent.getStringExtra("stream_url").orEmpty()
        title = intent.getStringExtra("channel_name").orEmpty()
        streamId = intent.getIntExtra("stream_id", 0)
        channelNum = intent.getIntExtra("channel_num", -1)
        isLive = intent.getBooleanExtra("is_live", false)
        favId = intent.getStringExtra("fav_id").orEmpty()

        binding.btnRecord.visibility = View.GONE
        binding.btnOpenIn.visibility = View.GONE
        binding.btnBack.setOnClickListener { finish() }
        // Toggles playWhenReady instead of calling pause, and relabels at once instead of waiting
        // for onIsPlayingChanged.
        binding.btnPause.setOnClickListener { player?.let { it.playWhenReady = !it.playWhenReady; updatePauseLabel() } }
        // Back 10 s and forward 30 s, the same amounts the rewind and fast-forward keys use.
        binding.btnSeekBack.setOnClickListener { seekBy(-10_000) }
        binding.btnSeekFwd.setOnClickListener { seekBy(30_000) }
        binding.btnAudio.setOnClickListener { showAudioPicker() }
        binding.btnSubs.setOnClickListener { showSubtitlePicker() }
        binding.btnSurround.setOnClickListener {
            allowSurround = !allowSurround
            // The rebuild keeps the position: at 95 000 ms, the new engine is sought to 95 000
            // before prepare.
            buildPlayer(player?.currentPosition ?: 0)
            binding.btnSurround.text = if (allowSurround) "Surround: ON" else "Surround: OFF"
        }
        binding.btnNews.setOnClickListener {
            TickerManager.newsTickerEnabled = !TickerManager.newsTickerEnabled
            if (TickerManager.newsTickerEnabled) startNewsTicker() else stopNewsTicker()
        }
        binding.btnScores.setOnClickListener { if (scoresJob == null) startScores() else stopScores() }
        binding.btnGoalFlash.setOnClickListener {
            goalFlashOn = !goalFlashOn
            // Removing first stops two copies of the runnable from being queued at once.
            goalFlashHandler.removeCallbacks(goalFlash)
            if (goalFlashOn) goalFlashHandler.post(goalFlash)
            binding.btnGoalFlash.text = if (goalFlashOn) "Goal flash: ON" else "Goal flash: OFF"
        }
        // Live streams hide the seek and pause controls and show the now/next rows; on-demand
        // items get the reverse.
        listOf(binding.vodSeekRow, binding.btnPause, binding.btnSeekBack, binding.btnSeekFwd).forEach {
            it.visibility = if (isLive) View.GONE else View.VISIBLE
        }
        listOf(binding.liveNowRow, binding.liveNextRow).forEach { it.visibility = if (isLive) View.VISIBLE else View.GONE }
        binding.tickerRow.visibility = View.GONE
        binding.newsTickerRow.visibility = View.GONE
        binding.seekIndicator.visibility = View.GONE

        showChannel()
        // Live always starts at 0; on-demand resumes from resume_ms when it is given.
        buildPlayer(if (isLive) 0 else intent.getLongExtra("resume_ms", 0))
        // The news setting lives in TickerManager rather than in this activity, so it carries
        // across player launches.
        if (TickerManager.newsTickerEnabled) startNewsTicker()
        // Calling run directly paints the clock at once and schedules the next update.
        tick.run()
    }

    /** (Re)builds the engine for [streamUrl]; the surround switch changes its audio output. */
    private fun buildPlayer(positionMs: Long) {
        // Releasing first keeps only one engine alive; the surface is then attached to the new
        // one.
        player?.release()
        // A fresh engine has not ended, so the flag must be cleared or a rebuild after the end
        // would still save position 0.
        ended = false
        val p = buildExoPlayer(this, allowSurround)
        p.setVideoSurfaceView(binding.surfaceView)
        p.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                binding.progressBar.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // READY clears any error text left by an earlier failure.
                if (state == Player.STATE_READY) binding.tvStatus.text = ""
                if (state == Player.STATE_ENDED) ended = true
            }

            override fun onPlayerError(error: PlaybackException) {
                binding.tvStatus.text = "Can't play this stream (${error.errorCodeName})"
            }

            // Subtitles are drawn by the layout's own SubtitleView from the cues the engine
            // reports.
            override fun onCues(cueGroup: CueGroup) = binding.subtitleView.setCues(cueGroup.cues)

            override fun onIsPlayingChanged(isPlaying: Boolean) = updatePauseLabel()
        })
        p.setMediaItem(MediaItem.fromUri(streamUrl))
        // Seeking before prepare sets the start position, so playback does not begin from 0 first.
        if (positionMs > 0) p.seekTo(positionMs)
        p.prepare()
        p.playWhenReady = true
        player = p
    }

    private fun showChannel() {
        binding.tvPlayerTitle.text = title
        // Live with channelNum 7 shows 7, live with -1 shows LIVE, and on-demand shows nothing.
        binding.tvChannelInfo.text = if (isLive && channelNum >= 0) channelNum.toString() else if (isLive) "LIVE" else ""
        if (isLive) loadNowNext()
    }

    /** Now and next from the guide cache, or from the server when the cache has none. */
    private fun loadNowNext() {
        // Captured so the check after loading can tell whether the channel changed in the
        // meantime.
        val id = streamId
        binding.tvNowTitle.text = ""
        binding.tvNextTitle.text = ""
        binding.tvNextTime.text = ""
        lifecycleScope.launch {
            // Cache first; on a miss the server is asked only when credentials are saved, and a
            // failure or null result ends the load with the rows left blank.
            val listings = EpgCache.get(this@PlayerActivity, id) ?: PrefsManager.getCredentials(this@PlayerActivity)?.let { c ->
                repository.getShortEpg(c.serverUrl, c.username, c.password, id).getOrNull()?.listings
            } ?: return@launch
            if (id != streamId) return@launch
            // Guide timestamps are compared in seconds since the epoch.
            val now = System.currentTimeMillis() / 1000
            val sorted = listings.sortedWith(EpgListingStartComparator())
            // The current listing is the one whose half-open span [start, stop) holds now; with
            // start 1000 and stop 1600, a now of 1600 means it is already over.
            val i = sorted.indexOfFirst { start(it) <= now && now < stop(it) }
            val current = sorted.getOrNull(i)
            // With a current programme, next is the one after it in start order; without one, next
            // is the first listing that starts later.
            val next = if (i >= 0) sorted.getOrNull(i + 1) else sorted.firstOrNull { start(it) > now }
            binding.tvNowLabel.text = "NOW"
            binding.tvNowTitle.text = current?.decodedTitle ?: "No guide data"
            // Start seconds are multiplied by 1000 for Date and shown as HH:mm.
            binding.tvNextTime.text = next?.let { clock.format(Date(start(it) * 1000)) }.orEmpty()
            binding.tvNextTitle.text = next?.decodedTitle.orEmpty()
        }
    }

    /**
     * A missing or unparsable timestamp reads as 0; a stop of 0 means the listing can never be the
     * current one.
     */
    private fun start(l: EpgListing) = l.startTimestamp?.toLongOrNull() ?: 0L
    private fun stop(l: EpgListing) = l.stopTimestamp?.toLongOrNull() ?: 0L

    private fun updateClockAndPosition() {
        binding.tvClock.text = clock.format(Date())
        val p = player ?: return
        // Live streams only get the clock.
        if (isLive) return
        val pos = p.currentPosition
        // Duration is TIME_UNSET or 0 for some streams; then only the position is shown and the
        // bar stays at 0.
        val dur = p.duration.takeIf { it != C.TIME_UNSET && it > 0 }
        binding.tvPosition.text = if (dur != null) "${time(pos)} / ${time(dur)}" else time(pos)
        binding.vodProgress.max = 1000
        // Progress is in thousandths: 1 800 000 ms of 5 400 000 gives 333.
        binding.vodProgress.progress = if (dur != null) (pos * 1000 / dur).toInt() else 0
    }

    private fun time(ms: Long): String {
        // 3 725 000 ms gives 1:02:05 and 125 000 ms gives 2:05; hours appear only from one hour
        // on.
        val s = ms / 1000
        return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%d:%02d".format(s / 60, s % 60)
    }

    private fun updatePauseLabel() {
        // Only false shows Play, so with no player the button still reads Pause.
        binding.btnPause.text = if (player?.playWhenReady == false) "Play" else "Pause"
    }

    private fun seekBy(deltaMs: Long) {
        val p = player ?: return
        if (isLive) return
        // Clamped at 0, so a rewind near the start goes to the beginning; forward seeks are not
        // clamped here.
        p.seekTo((p.currentPosition + deltaMs).coerceAtLeast(0))
        binding.tvSeekDirection.text = if (deltaMs < 0) "◀◀" else "▶▶"
        binding.tvSeekTime.text = time(p.currentPosition)
        binding.seekIndicator.visibility = View.VISIBLE
        // Restarting the hide timer keeps the indicator up while seeks follow each other within
        // 1.5 s.
        binding.root.removeCallbacks(hideSeek)
        binding.root.postDelayed(hideSeek, 1500)
        // Refreshes at once instead of waiting for the next tick.
        updateClockAndPosition()
    }

    /** Steps to the next (+1) or previous (-1) channel of the list the player was opened from. */
    private fun stepChannel(delta: Int) {
        val entries = ChannelQueue.entries
        // The place is found by stream id rather than ChannelQueue.currentIndex, so it follows
        // what is actually playing.
        val here = entries.indexOfFirst { it.streamId == streamId }
        val creds = PrefsManager.getCredentials(this)
        // Needs a live stream found in the queue, at least two entries and saved credentials;
        // otherwise nothing changes.
        if (!isLive || here < 0 || entries.size < 2 || creds == null) return
        // Adding the size keeps the index non-negative: at 0 with -1 in 5 entries gives 4, and at
        // 4 with +1 gives 0.
        val i = (here + delta + entries.size) % entries.size
        ChannelQueue.currentIndex = i
        val e = entries[i]
        streamId = e.streamId
        title = e.name
        channelNum = e.num
        // The URL is rebuilt from the saved credentials and the entry's stream id.
        streamUrl = repository.buildStreamUrl(creds.serverUrl, creds.username, creds.password, e.streamId)
        showChannel()
        // A channel change always starts playback from 0.
        buildPlayer(0)
    }

    private fun showAudioPicker() {
        // With no player the list is empty, which pickTrack reports as having no tracks.
        val entries = player?.trackChoices(C.TRACK_TYPE_AUDIO).orEmpty()
        // The checked index is -1 when no audio track is selected, so no row is ticked.
        pickTrack("AUDIO", entries.map { it.label }, entries.indexOfFirst { it.selected }) { i ->
            player?.selectTrack(entries[i].groupIdx, entries[i].trackIdx)
        }
    }

    private fun showSubtitlePicker() {
        val entries = player?.trackChoices(C.TRACK_TYPE_TEXT).orEmpty().map { SubEntry(it.groupIdx, it.trackIdx, it.label, it.selected) }
        val anySelected = entries.any { it.selected }
        // Row 0 is Off, so track rows are shifted by one: the checked row is the selected track's
        // index plus 1, or 0 when none is selected.
        pickTrack("SUBTITLES", listOf("Off") + entries.map { it.label }, if (anySelected) entries.indexOfFirst { it.selected } + 1 else 0) { i ->
            val p = player ?: return@pickTrack
            // Off disables the text track type; selectTrack enables it again when a track is
            // picked later.
            if (i == 0) p.trackSelectionParameters = p.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
            else p.selectTrack(entries[i - 1].groupIdx, entries[i - 1].trackIdx)
        }
    }

    private fun pickTrack(title: String, labels: List<String>, checked: Int, onPick: (Int) -> Unit) {
        // Audio gives an empty list when there are no tracks; the subtitle list always has Off, so
        // a lone Off means no subtitle tracks.
        if (labels.isEmpty() || labels == listOf("Off")) {
            Toast.makeText(this, "No ${title.lowercase()} tracks in this stream", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setSingleChoiceItems(labels.toTypedArray(), checked) { d, i -> onPick(i); d.dismiss() }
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

    private fun startNewsTicker() {
        binding.newsTickerRow.visibility = View.VISIBLE
        updateNewsTickerText()
        // Any earlier loop is cancelled first, so only one news loop runs at a time.
        newsJob?.cancel()
        newsJob = lifecycleScope.launch {
            while (isActive) {
                // Fetches and then waits 10 minutes; lifecycleScope ends the loop when the
                // activity is destroyed.
                fetchNewsHeadlines(this@PlayerActivity, TickerManager.FEEDS)
                delay(10 * 60_000L)
            }
        }
    }

    private fun stopNewsTicker() {
        newsJob?.cancel()
        newsJob = null
        binding.newsTickerRow.visibility = View.GONE
    }

    private fun startScores() {
        binding.tickerRow.visibility = View.VISIBLE
        scoresJob = lifecycleScope.launch {
            while (isActive) {
                // Every minute the ticker text is replaced with whatever scoreTickerText returns,
                // given fetchTickerScores as its fetch step.
                binding.tvTicker.text = TickerManager.scoreTickerText(this@PlayerActivity) { m, s, ids -> fetchTickerScores(m, s, this@PlayerActivity, ids) }
                delay(60_000L)
            }
        }
    }

    private fun stopScores() {
        scoresJob?.cancel()
        scoresJob = null
        binding.tickerRow.visibility = View.GONE
    }

    // ---- Keys and lifecycle ---------------------------------------------

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Up and down change channel only for live streams; on-demand they fall through to
            // super for normal focus movement.
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> if (isLive) { stepChannel(1); return true }
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> if (isLive) { stepChannel(-1); return true }
            // performClick reuses the button's handler, so the label is updated as well.
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> { binding.btnPause.performClick(); return true }
            KeyEvent.KEYCODE_MEDIA_REWIND -> { seekBy(-10_000); return true }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> { seekBy(30_000); return true }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, so leaving the screen or the app keeps the latest position.
        saveResumePoint()
    }

    /** A movie or episode opened with a favourite id keeps where it got to; a finished one, none. */
    private fun saveResumePoint() {
        val p = player ?: return
        if (isLive || favId.isBlank()) return
        val i = intent
        FavouritesManager.save(this, FavouriteItem(
            id = favId,
            type = if (i.getIntExtra("series_id", 0) > 0 || i.getStringExtra("episode_id").orEmpty().isNotBlank()) FavType.EPISODE else FavType.MOVIE,
            title = title,
            artUrl = i.getStringExtra("image_url").orEmpty(),
            streamId = streamId,
            streamUrl = streamUrl,
            resumePositionMs = if (ended) 0 else p.currentPosition,
            durationMs = p.duration.takeIf { it != C.TIME_UNSET } ?: 0,
            seriesId = i.getIntExtra("series_id", 0),
            season = i.getStringExtra("season").orEmpty(),
            episodeNum = i.getIntExtra("episode_num", 0),
            episodeId = i.getStringExtra("episode_id").orEmpty(),
            nextEpisodeUrl = i.getStringExtra("next_episode_url").orEmpty(),
            nextEpisodeTitle = i.getStringExtra("next_episode_title").orEmpty(),
            nextEpisodeNum = i.getIntExtra("next_episode_num", 0),
            nextEpisodeSeason = i.getStringExtra("next_episode_season").orEmpty(),
            nextEpisodeId = i.getStringExtra("next_episode_id").orEmpty(),
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending callbacks are removed before the player is released, so none run after the
        // screen is gone.
        goalFlashHandler.removeCallbacks(goalFlash)
        binding.root.removeCallbacks(tick)
        player?.release()
        player = null
    }
}
