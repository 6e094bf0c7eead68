package com.normelor.iptv.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.utils.CategoryPrefs
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import com.normelor.iptv.utils.PinManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The live categories and channels of the active server, and which category is shown. The
 * channel list is kept in the device cache, so a failed load still shows the last one.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {
    data class UiState(
        val isLoading: Boolean = false,
        val error: String? = null,
        val xtreamCategories: List<LiveCategory> = emptyList(),
        val selectedXtreamCategory: LiveCategory? = null,
        val channels: List<LiveStream> = emptyList(),
    )

    private val state = MutableLiveData(UiState())
    val uiState: LiveData<UiState> = state

    private val epgUpdates = MutableLiveData<Int>()
    /** Carries the stream id of a channel whose cached guide changed. */
    val epgUpdate: LiveData<Int> = epgUpdates
    private var guideJob: Job? = null

    private val repository = XtreamRepository()
    private var creds: XtreamCredentials? = null
    private var allStreams: List<LiveStream> = emptyList()

    fun getAllStreams(): List<LiveStream> = allStreams

    /**
     * Loads the categories and all channels, then shows the first category that is neither
     * hidden nor PIN-locked.
     */
    fun loadData(serverUrl: String, username: String, password: String) {
        creds = XtreamCredentials(serverUrl, username, password)
        state.value = UiState(isLoading = true)
        val ctx = getApplication<Application>()
        viewModelScope.launch {
            val cats = repository.getLiveCategories(serverUrl, username, password)
            val streams = repository.getLiveStreams(serverUrl, username, password)
            streams.getOrNull()?.let { ContentCache.saveLiveStreams(ctx, serverUrl, it) }
            allStreams = streams.getOrNull() ?: ContentCache.getLiveStreams(ctx, serverUrl).orEmpty()
            val categories = cats.getOrNull().orEmpty()
            val hidden = CategoryPrefs.getHiddenServerCatIds(ctx)
            val first = categories.firstOrNull { it.categoryId !in hidden && !PinManager.isCategoryLocked(ctx, it.categoryId) }
            state.value = UiState(
                error = (cats.exceptionOrNull() ?: streams.exceptionOrNull())?.let { "Couldn't load channels: ${it.message}" },
                xtreamCategories = categories,
                selectedXtreamCategory = first,
                channels = first?.let { c -> allStreams.filter { it.categoryId == c.categoryId } }.orEmpty(),
            )
            fetchGuides()
        }
    }

    fun selectXtreamCategory(category: LiveCategory) {
        state.value = state.value!!.copy(
            selectedXtreamCategory = category,
            channels = allStreams.filter { it.categoryId == category.categoryId },
        )
        fetchGuides()
    }

    /** The favourite channels, the recently watched ones first. */
    fun selectFavouriteChannels(favIds: Set<Int>, recentIds: List<Int>) {
        val favs = allStreams.filter { it.streamId in favIds }
        state.value = state.value!!.copy(
            selectedXtreamCategory = FAV_CATEGORY,
            channels = favs.sortedBy { recentIds.indexOf(it.streamId).let { i -> if (i < 0) Int.MAX_VALUE else i } },
        )
        fetchGuides()
    }

    /**
     * Fetches the short guide of the listed channels that are not cached, one after another,
     * stores it and posts each stream id. A newly shown list stops the fetches for the last one.
     */
    private fun fetchGuides() {
        val c = creds ?: return
        val ctx = getApplication<Application>()
        val channels = state.value!!.channels
        guideJob?.cancel()
        guideJob = viewModelScope.launch {
            for (s in channels) {
                if (EpgCache.get(ctx, s.streamId) != null) continue
                val listings = repository.getShortEpg(c.serverUrl, c.username, c.password, s.streamId)
                    .getOrNull()?.listings ?: continue
                EpgCache.put(ctx, s.streamId, listings)
                epgUpdates.value = s.streamId
            }
        }
    }

    /** The live URL in the stored live format; "" before anything is loaded. */
    fun buildStreamUrl(streamId: Int): String =
        creds?.let { repository.buildStreamUrl(it.serverUrl, it.username, it.password, streamId) } ?: ""

    companion object {
        val FAV_CATEGORY = LiveCategory(categoryId = "__favourites__", categoryName = "Favourites")
    }
}
