/*
 * Searches one server profile's cached live channels for a query, returning name matches first and
 * then channels whose cached programme guide has a matching title. Phase two skips the channels
 * already returned by phase one, so those never show up twice. Any failure except coroutine
 * cancellation gives an empty list.
 */
package com.normelor.iptv.ui.search

import android.util.Base64

import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.utils.ContentCache
import com.normelor.iptv.utils.EpgCache
import kotlinx.coroutines.CancellationException

suspend fun GlobalSearchActivity.searchLiveChannels(
    profile: ServerProfile,
    query: String,
): List<SearchResultItem> {
    return try {
        // If the cache returns null, the search ends with no results.
        val streams = ContentCache.getLiveStreams(this, profile.serverUrl) ?: return emptyList()

        // Phase 1: Match on channel name and build result list immediately —
        // no EPG fetches here.
        val nameMatches = streams
            .filter { it.name.contains(query, ignoreCase = true) }
            .take(50)

        // Kept as a set so the phase-two exclusion check is a fast lookup.
        val nameMatchIds = nameMatches.mapTo(LinkedHashSet()) { it.streamId }

        val nameResults = nameMatches.map { stream ->
            stream.toLiveResult(profile.name, profile.serverUrl, profile.username, profile.password, null)
        }

        // Phase 2: For channels not matched by name and with valid cached EPG data,
        // look for a programme whose (base64-encoded) title matches the query.
        val epgStreams = streams.filter {
            it.streamId !in nameMatchIds && EpgCache.isValid(this, it.streamId)
        }

        // Only the first matching listing per channel is used; channels with none are dropped.
        val programResults = epgStreams.mapNotNull { stream ->
            val matched = EpgCache.get(this, stream.streamId)
                ?.firstOrNull { listing ->
                    val decodedTitle = Base64.decode(listing.title ?: "", Base64.DEFAULT)
                        .decodeToString()
                    decodedTitle.contains(query, ignoreCase = true)
                } ?: return@mapNotNull null

            // Decoded again because the search kept the listing, not its text; the plain title
            // goes into the result.
            val plainTitle = Base64.decode(matched.title ?: "", Base64.DEFAULT).decodeToString()

            stream.toLiveResult(
                profile.name,
                profile.serverUrl,
                profile.username,
                profile.password,
                plainTitle,
            )
        }

        nameResults + programResults
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller still stops the search instead of being swallowed.
        throw e
    } catch (e: Throwable) {
        // This also covers malformed base64 titles, which make the decode throw.
        emptyList()
    }
}
