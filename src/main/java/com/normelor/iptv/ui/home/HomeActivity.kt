/*
 * Runs the classic home screen. onCreate checks the theme, wires the tabs and starts a load;
 * HomeViewModel then publishes UiState, and render pushes each new channel list into the guide
 * grid through loadCategoryIntoEpg. Guide rows are fetched through a set of requested stream ids
 * and a semaphore, both handed to the visible-range callback and to the priority load. Menus are
 * AlertDialog lists of label and action pairs built by showMenu, and the Services menu writes
 * preferences directly. Tapping a programme opens a dialog whose body is filled later by a poster
 * lookup and whose buttons schedule recordings on the IO dispatcher.
 */
package com.normelor.iptv.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.normelor.iptv.BuildConfig
import com.normelor.iptv.data.api.ApiClient
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.SkyCategory
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.data.model.decodedDescription
import com.normelor.iptv.data.model.decodedTitle
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityHomeBinding
import com.normelor.iptv.ui.epg.EpgRow
import com.normelor.iptv.ui.epg.ProgrammeInfoView
import com.normelor.iptv.ui.epg.programmeKind
import com.normelor.iptv.ui.epg.titlesMatch
import com.normelor.iptv.ui.login.LoginActivity
import com.normelor.iptv.ui.nebula.NebulaHomeActivity
import com.normelor.iptv.ui.tv.TvModeActivity
import com.normelor.iptv.ui.vod.MovieDetailActivity
import com.normelor.iptv.utils.CategoryPrefs
import com.normelor.iptv.utils.PinManager
import com.normelor.iptv.utils.PrefsManager
import com.normelor.iptv.utils.ThemeManager
import com.normelor.iptv.utils.TickerManager
import com.normelor.iptv.utils.UpdatePrompt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * The classic home: the TV guide grid of one server category at a time, with category tabs
 * and the Box Office, Interactive and Services (settings) menus. Under the Nebula theme it
 * forwards to [NebulaHomeActivity] unless it was opened with "classic_home".
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only when the activity does not forward to the Nebula home; it must not
     * be read before then.
     */
    internal lateinit var binding: ActivityHomeBinding
    internal lateinit var viewModel: HomeViewModel
    internal val repository = XtreamRepository()
    /**
     * The list last handed to the grid; render compares each new state's channels against it so an
     * equal list doesn't rebuild the rows.
     */
    internal var currentChannels: List<LiveStream> = emptyList()
    private var categories: List<LiveCategory> = emptyList()
    private val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Writes the time and reposts itself on the clock view every 30 seconds, so the minute shown
     * lags the real one by at most about 30 seconds.
     */
    private val clockTick = object : Runnable {
        override fun run() {
            binding.tvTime.text = clock.format(Date())
            binding.tvTime.postDelayed(this, 30_000)
        }
    }

    enum class ShowKind { MOVIE, SERIES, UNKNOWN }

    /**
     * A poster lookup result for showProgramme; a null coverUrl keeps the poster empty and a null
     * plot keeps the guide's description.
     */
    class ShowPosterMatch(val coverUrl: String?, val metadata: String, val plot: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        /**
         * The stored theme must be loaded before ThemeManager.current is read on the next line.
         */
        ThemeManager.load(this)
        /**
         * The Nebula rail opens this screen with classic_home set for its Guide and Settings
         * entries, which keeps it from forwarding straight back to the Nebula home.
         */
        if (ThemeManager.current == ThemeManager.AppTheme.NEBULA && !intent.getBooleanExtra("classic_home", false)) {
            startActivity(Intent(this, NebulaHomeActivity::class.java))
            finish()
            // Returning here skips all setup, since finish has been called and no content view was
            // set.
            return
        }
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        /**
         * The live format is applied to the API client before the view model exists, so every
         * stream URL built later uses the stored format.
         */
        ApiClient.setLiveFormat(PrefsManager.getLiveFormat(this))
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        /**
         * HomeActivityObserver adapts the lambda to a LiveData Observer, so each new UiState
         * reaches render while this activity is started.
         */
        viewModel.uiState.observe(this, HomeActivityObserver<HomeViewModel.UiState> { render(it) })

        binding.tabRadio.visibility = View.GONE
        /**
         * The guide tab only moves focus to the grid; the grid is always on screen.
         */
        binding.tabTvGuide.setOnClickListener { binding.epgView.requestFocus() }
        binding.tabBoxOffice.setOnClickListener { showBoxOffice() }
        binding.tabInteractive.setOnClickListener { showInteractiveMenu() }
        binding.tabServices.setOnClickListener { showSettingsMenu() }
        /**
         * Each of the seven group tabs opens a menu of the server categories that SkyCategory.of
         * sorts into that group.
         */
        listOf(
            binding.catEntertainment to SkyCategory.ENTERTAINMENT, binding.catMovies to SkyCategory.MOVIES,
            binding.catSports to SkyCategory.SPORTS, binding.catNews to SkyCategory.NEWS,
            binding.catChildren to SkyCategory.CHILDREN, binding.catMusic to SkyCategory.MUSIC,
            binding.catOther to SkyCategory.OTHER,
        ).forEach { (tab, sky) -> tab.setOnClickListener { showCategoryMenu(sky) } }
        binding.epgView.onProgrammeClick = { row, listing -> showProgramme(row, listing) }
        /**
         * Calling run directly shows the time at once and schedules the next tick.
         */
        clockTick.run()

        /**
         * Loading starts first, so with open_settings the Services menu opens over a screen that
         * is already fetching.
         */
        loadData()
        if (intent.getBooleanExtra("open_settings", false)) showSettingsMenu()
    }

    /** Loads the active server's categories and channels. */
    internal fun loadData() {
        // Without stored credentials the error line stays visible and no request is made.
        val creds = PrefsManager.getCredentials(this) ?: run {
            binding.tvError.text = "No account is signed in. Add one in Services."
            binding.tvError.visibility = View.VISIBLE
            return
        }
        // Cleared so that render rebuilds the grid even when the server returns the same channel
        // list as before.
        currentChannels = emptyList()
        viewModel.loadData(creds.serverUrl, creds.username, creds.password)
    }

    private fun render(state: HomeViewModel.UiState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.tvError.text = state.error.orEmpty()
        binding.tvError.visibility = if (state.error != null) View.VISIBLE else View.GONE
        categories = state.xtreamCategories
        binding.tvCurrentCategory.text = state.selectedXtreamCategory?.categoryName.orEmpty()
        binding.tvChannelCount.text = "${state.channels.size} CHANNELS"
        // The grid is rebuilt only when loading has ended, a category is chosen and the list
        // differs from the shown one; the loading state from loadData has no category, so the old
        // rows stay until the result arrives.
        if (state.selectedXtreamCategory != null && !state.isLoading && state.channels != currentChannels) {
            loadCategoryIntoEpg(state.channels)
        }
    }

    /** Shows [channels] in the grid and loads their guide, the first rows first. */
    internal fun loadCategoryIntoEpg(channels: List<LiveStream>, onComplete: (() -> Unit)? = null) {
        // Stored before the rows are set, so a render of this same list that arrives meanwhile is
        // skipped.
        currentChannels = channels
        val creds = PrefsManager.getCredentials(this)
        // The requested set and the four-permit semaphore go to both the visible-range callback
        // and the priority load; fetchChannel launches a stream only when its id is new to this
        // set.
        val requested = HashSet<Int>()
        val limiter = Semaphore(4)
        // Without credentials the callback becomes null, so scrolling requests no guide data, and
        // no priority load starts below.
        binding.epgView.onVisibleRangeChanged =
            creds?.let { HomeActivityLoadCategoryRange(channels, this, requested, limiter, it) }
        binding.epgView.setRows(channels.map { EpgRow(it.streamId, it.name, it.num) })
        if (creds != null) lifecycleScope.launch {
            loadCategoryIntoEpgPriority(onComplete, channels, PRIORITY_ROWS, requested, limiter, creds)
        }
    }

    // ---- Menus -----------------------------------------------------------

    private fun showMenu(title: String, entries: List<Pair<String, () -> Unit>>) {
        // Each entry is a label and an action; a tap runs the action at the tapped index, and the
        // list dialog closes as plain item lists do.
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setItems(entries.map { it.first }.toTypedArray()) { _, i -> entries[i].second() }
            .setNegativeButton("CLOSE", null)
            .show()
    }

    private fun showCategoryMenu(sky: SkyCategory) {
        // Hidden categories are left out of the menu, while locked ones stay listed and ask for
        // the PIN when picked.
        val hidden = CategoryPrefs.getHiddenServerCatIds(this)
        val group = SkyCategoryGroup(sky, categories.filter { SkyCategory.of(it.categoryName) == sky && it.categoryId !in hidden }.map { it.categoryId })
        val cats = group.xtreamCategoryIds.mapNotNull { id -> categories.firstOrNull { it.categoryId == id } }
        // An empty group, for example one where every music category is hidden, shows a toast
        // instead of an empty menu.
        if (cats.isEmpty()) {
            Toast.makeText(this, "NO ${sky.label.uppercase()} CATEGORIES", Toast.LENGTH_SHORT).show()
            return
        }
        showMenu(sky.label.uppercase(), cats.map { cat ->
            val select = CategoryMenuSelectAction(this, cat)
            val item = BoxOfficeMenuItem(cat.categoryName) {
                if (PinManager.isCategoryLocked(this, cat.categoryId)) askPin(select) else select()
            }
            item.label to item.action
        })
    }

    private fun askPin(onOk: () -> Unit) {
        val input = EditText(this).apply {
            // The number class with the password variation gives a digit keypad and masks what is
            // typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "PIN"
        }
        // The check runs when OK is pressed; a wrong PIN only shows a toast, and onOk never runs.
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle("ENTER PIN")
            .setView(input)
            .setPositiveButton("OK") { _, _ ->
                if (input.text.toString() == PinManager.getPin(this)) onOk()
                else Toast.makeText(this, "INCORRECT PIN", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("CANCEL", null)
            .show()
    }

    /**
     * onOk gets the raw typed text, untrimmed and possibly empty; CANCEL drops it.
     */
    private fun askText(title: String, value: String, onOk: (String) -> Unit) {
        val input = EditText(this).apply { setText(value) }
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setView(input)
            .setPositiveButton("SAVE") { _, _ -> onOk(input.text.toString()) }
            .setNegativeButton("CANCEL", null)
            .show()
    }

    internal fun showInteractiveMenu() {
        // The label shows the current ticker state, and the action receives that same value with
        // the activity.
        val on = TickerManager.newsTickerEnabled
        val item = InteractiveMenuItem(if (on) "News ticker: ON" else "News ticker: OFF", InteractiveMenuToggleAction(on, this))
        showMenu("INTERACTIVE", listOf(item.label to item.action))
    }

    private fun showBoxOffice() {
        // With no account signed in, the tab does nothing.
        val creds = PrefsManager.getCredentials(this) ?: return
        lifecycleScope.launch {
            // A failed request becomes an empty list, so the menu opens with no entries rather
            // than an error.
            val cats = repository.getVodCategories(creds.serverUrl, creds.username, creds.password).getOrNull().orEmpty()
            showMenu("BOX OFFICE", cats.map { cat ->
                val item = BoxOfficeMenuItem(cat.categoryName) { showBoxOfficeMovies(creds, cat) }
                item.label to item.action
            })
        }
    }

    private fun showBoxOfficeMovies(creds: XtreamCredentials, cat: LiveCategory) {
        lifecycleScope.launch {
            // As with the categories, a failure gives an empty menu; each film opens its detail
            // screen with the same credentials.
            val movies = repository.getVodStreams(creds.serverUrl, creds.username, creds.password, cat.categoryId).getOrNull().orEmpty()
            showMenu(cat.categoryName.uppercase(), movies.map { m ->
                val item = BoxOfficeMenuItem(m.name) { startActivity(MovieDetailActivity.intent(this@HomeActivity, m, creds)) }
                item.label to item.action
            })
        }
    }

    /** The Services menu: every setting the app reads, and the server tools. */
    internal fun showSettingsMenu() {
        // These values are read once when the menu is built, so each label and toggle reflects the
        // state at opening; toggles that stay here call showSettingsMenu again to show the new
        // state.
        val nebula = ThemeManager.current == ThemeManager.AppTheme.NEBULA
        val tvMode = PrefsManager.isTvModeEnabled(this)
        val format = PrefsManager.getLiveFormat(this)
        val items = listOf(
            SettingsMenuItem("${getString(com.normelor.iptv.R.string.app_name)} ${BuildConfig.VERSION_NAME}", SettingsMenuNoOpAction),
            SettingsMenuItem("Theme: ${if (nebula) "Nebula" else "Classic"}") {
                // recreate reuses this intent, so onCreate forwards to the Nebula home after
                // Nebula is chosen unless the intent carried classic_home.
                ThemeManager.set(this, if (nebula) ThemeManager.AppTheme.CLASSIC else ThemeManager.AppTheme.NEBULA)
                recreate()
            },
            SettingsMenuItem("TV mode: ${if (tvMode) "ON" else "OFF"}") {
                PrefsManager.setTvModeEnabled(this, !tvMode)
                // Turning TV mode on opens its screen; turning it off only reopens this menu.
                if (!tvMode) startActivity(Intent(this, TvModeActivity::class.java)) else showSettingsMenu()
            },
            SettingsMenuItem("Live stream format: ${if (format == "m3u8") "HLS (m3u8)" else "MPEG-TS (ts)"}") {
                // Only "m3u8" flips to "ts"; any other stored value, "ts" included, becomes
                // "m3u8".
                PrefsManager.setLiveFormat(this, if (format == "m3u8") "ts" else "m3u8")
                // The client is updated at once, so the next URL uses the new format without a
                // restart.
                ApiClient.setLiveFormat(PrefsManager.getLiveFormat(this))
                showSettingsMenu()
            },
            SettingsMenuItem("TMDB API key") {
                // The prompt is prefilled with the stored key, and saving stores whatever was
                // typed, empty text included.
                askText("TMDB API KEY", PrefsManager.getTmdbApiKey(this).orEmpty()) { PrefsManager.setTmdbApiKey(this, it) }
            },
            SettingsMenuItem("Parental PIN") {
                // The current PIN is asked first; a new PIN must be exactly four digits, so "123"
                // or "12a4" only shows a toast and the old PIN stays.
                askPin { askText("NEW PIN", "") { pin -> if (pin.length == 4 && pin.all(Char::isDigit)) PinManager.setPin(this, pin) else
                    Toast.makeText(this, "THE PIN IS FOUR DIGITS", Toast.LENGTH_SHORT).show() } }
            },
            SettingsMenuItem("Locked categories") { askPin { pickCategories("LOCKED CATEGORIES", { PinManager.isCategoryLocked(this, it) }) { id, on -> PinManager.setCategoryLocked(this, id, on) } } },
            SettingsMenuItem("Hidden categories") {
                pickCategories("HIDDEN CATEGORIES", { it in CategoryPrefs.getHiddenServerCatIds(this) }) { id, on -> CategoryPrefs.setHidden(this, id, on) }
            },
            SettingsMenuItem("Switch server") { pickServer("SWITCH SERVER") { id ->
                PrefsManager.setActiveProfile(this, id)
                lifecycleScope.launch { serverManagerCoroutine(this@HomeActivity) }
            } },
            SettingsMenuItem("Delete server") { pickServer("DELETE SERVER") { id ->
                PrefsManager.deleteProfile(this, id)
                // When the deleted profile was the last one, the login screen opens with skip_auto
                // and this screen finishes.
                if (PrefsManager.getProfiles(this).isEmpty()) {
                    startActivity(Intent(this, LoginActivity::class.java).putExtra("skip_auto", true))
                    finish()
                } else lifecycleScope.launch { deleteServerPickerCoroutine(this@HomeActivity) }
            } },
            SettingsMenuItem("Add an account") {
                startActivity(Intent(this, LoginActivity::class.java).putExtra("skip_auto", true))
            },
            SettingsMenuItem("Refresh all EPG") { lifecycleScope.launch { fullEpgRefresh() } },
            SettingsMenuItem("Check for updates") { UpdatePrompt.checkAndOffer(this, false) },
        )
        showMenu("SERVICES", items.map { it.label to it.action })
    }

    private fun pickCategories(title: String, isOn: (String) -> Boolean, set: (String, Boolean) -> Unit) {
        // Names and checks come from the loaded categories at opening, and dialog index i is
        // categories[i]. Each checkbox change is written through set at once; DONE only closes the
        // dialog.
        val names = categories.map { it.categoryName }.toTypedArray()
        val checked = categories.map { isOn(it.categoryId) }.toBooleanArray()
        AlertDialog.Builder(this, ThemeManager.dialogStyle())
            .setTitle(title)
            .setMultiChoiceItems(names, checked) { _, i, on -> set(categories[i].categoryId, on) }
            .setPositiveButton("DONE", null)
            .show()
    }

    private fun pickServer(title: String, onPick: (String) -> Unit) {
        val profiles = PrefsManager.getProfiles(this)
        val active = PrefsManager.getActiveProfileId(this)
        // Each label shows the profile name, a marker on the active one and its server URL;
        // picking passes the profile id to onPick.
        showMenu(title, profiles.map { p -> "${p.name}${if (p.id == active) "  (active)" else ""}  ·  ${p.serverUrl}" to { onPick(p.id) } })
    }

    // ---- Programmes and recording -------------------------------------

    /** A programme's details with its poster, and the recording choices while it hasn't ended. */
    private fun showProgramme(row: EpgRow, listing: EpgListing) {
        // Guide timestamps are seconds and become milliseconds; a missing or unparsable value
        // becomes 0, so a listing without a stop time counts as ended and gets no record buttons.
        val startMs = (listing.startTimestamp?.toLongOrNull() ?: 0) * 1000
        val endMs = (listing.stopTimestamp?.toLongOrNull() ?: 0) * 1000
        val nowMs = System.currentTimeMillis()
        val title = listing.decodedTitle
        // An empty string while the view model has no credentials yet.
        val url = viewModel.buildStreamUrl(row.streamId)
        val body = ProgrammeInfoView(this, row.name, startMs, endMs, listing.decodedDescription)
        val dialog = AlertDialog.Builder(this, ThemeManager.dialogStyle()).setTitle(title).setView(body)
        // Only a programme that hasn't ended can be recorded. The length runs from the later of
        // start and now: a 20:00 to 21:00 slot opened at 20:25 gives 35 minutes, and the recording
        // starts at 20:25.
        if (endMs > nowMs) {
            val toEnd = endMs - maxOf(startMs, nowMs)
            dialog.setPositiveButton("RECORD", HomeActivityDialogClickListener(toEnd, this, row.streamId, row.name, url, title, startMs, nowMs))
            // The same recording with 15 minutes (900,000 ms) added, so 35 minutes becomes 50.
            dialog.setNeutralButton("RECORD +15 MIN", HomeActivityDialogClickListener(toEnd + 15 * 60_000, this, row.streamId, row.name, url, title, startMs, nowMs))
        }
        // The dialog is shown before the lookup so it opens at once; without credentials it keeps
        // the guide's text.
        dialog.setNegativeButton("CLOSE", null).show()
        val creds = PrefsManager.getCredentials(this) ?: return
        lifecycleScope.launch {
            // The duration is whole minutes by integer division, so a 20:00 to 21:30 slot passes
            // 90. When the lookup returns null, the body is left as it is.
            val match = lookupShowPosterMatch(title, listing.decodedDescription, (endMs - startMs) / 60_000,
                creds.serverUrl, creds.username, creds.password) ?: return@launch
            body.show(match.coverUrl, match.metadata, match.plot)
        }
    }

    internal fun scheduleRecording(streamId: Int, channelName: String, url: String, title: String, startMs: Long, endMs: Long) {
        // Scheduling runs on the IO dispatcher, off the main thread, inside the activity's
        // lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            scheduleRecordingCoroutine(channelName, url, streamId, title, startMs, endMs, this@HomeActivity)
        }
    }

    /**
     * Series words are checked first: "S02E05", "season" or "episode" in the title or description
     * gives SERIES, even for a 90-minute "Season finale". Otherwise "film", "movie" or 80 minutes
     * or more gives MOVIE, and a 45-minute slot with neither gives UNKNOWN.
     */
    internal fun classifyShowKind(title: String, description: String?, durationMinutes: Long): ShowKind =
        when (programmeKind(title, description, durationMinutes)) {
            "movie" -> ShowKind.MOVIE
            "tv" -> ShowKind.SERIES
            else -> ShowKind.UNKNOWN
        }

    /**
     * Titles are compared after lowercasing, dropping a trailing year, turning punctuation into
     * spaces and removing a leading "the ". "The Matrix (1999)" becomes "matrix" and matches
     * "Matrix". A null candidate, or a query that normalises to nothing, never matches.
     */
    internal fun isGoodTitleMatch(query: String, candidate: String?): Boolean = titlesMatch(query, candidate)

    companion object {
        // The number of rows handed to the priority load in loadCategoryIntoEpg.
        private const val PRIORITY_ROWS = 12

        /** Starts one channel's guide fetch in [scope], unless it was requested already. */
        fun fetchChannel(
            requested: Set<Int>, activity: HomeActivity, fetchLimiter: Semaphore,
            creds: XtreamCredentials, scope: CoroutineScope, stream: LiveStream,
        ) {
            // The set must be mutable or the cast throws; add returns false for an id already
            // present, so each stream is launched at most once per set.
            val set = requested as MutableSet<Int>
            if (set.add(stream.streamId)) scope.launch { activity.fetchChannel(stream, fetchLimiter, set, creds) }
        }

        fun handleDialogClick(
            durationMs: Long, activity: HomeActivity, streamId: Int, channelName: String, url: String,
            title: String, startMs: Long, nowMs: Long, dialog: DialogInterface, which: Int,
        ) {
            // The dialog and button index are not used, and both record buttons end here differing
            // only in durationMs. The action starts the recording at the later of startMs and
            // nowMs and ends it durationMs after that.
            HomeActivityProgrammeTapAction(activity, streamId, channelName, url, title, startMs, nowMs).invoke(durationMs)
        }
    }
}
