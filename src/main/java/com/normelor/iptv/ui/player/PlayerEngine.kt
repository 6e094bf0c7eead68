/*
 * Builds the ExoPlayer used for full-screen playback, and adds two Player extensions for listing
 * and choosing the tracks of one type. trackChoices tags each entry with its group's index in
 * currentTracks.groups and its track index within that group, and selectTrack takes that same pair
 * back. Both therefore have to work against the same track list.
 */
package com.normelor.iptv.ui.player

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.util.Locale

/** The engine the full-screen players use: HTTP streams, audio as [PcmOnlyRenderersFactory] allows. */
internal fun buildExoPlayer(context: Context, allowSurround: Boolean): ExoPlayer {
    // Every request sends a desktop browser user agent, and redirects between http and https are
    // followed, which the HTTP data source refuses by default.
    val http = DefaultHttpDataSource.Factory()
        .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36")
        .setAllowCrossProtocolRedirects(true)
    return ExoPlayer.Builder(context)
        .setRenderersFactory(PcmOnlyRenderersFactory(context, allowSurround).setEnableDecoderFallback(true))
        .setMediaSourceFactory(DefaultMediaSourceFactory(http))
        .build()
}

/** The player's tracks of one type (C.TRACK_TYPE_AUDIO, …) as a picker lists them. */
internal fun Player.trackChoices(type: Int): List<AudioEntry> =
    currentTracks.groups.withIndex().filter { it.value.type == type }.flatMap { (g, group) ->
        (0 until group.length).map { t ->
            val f = group.getTrackFormat(t)
            // Label parts are the format label, the language name in the device locale and the
            // MIME subtype; with no label, en and audio/ac3 this gives English · ac3, and blank or
            // repeated parts are dropped.
            val label = listOfNotNull(f.label, f.language?.let { Locale(it).displayLanguage }, f.sampleMimeType?.substringAfter('/'))
                .filter { it.isNotBlank() }.distinct().joinToString(" · ").ifEmpty { "Track ${t + 1}" }
            AudioEntry(g, t, label, group.isTrackSelected(t))
        }
    }

internal fun Player.selectTrack(groupIdx: Int, trackIdx: Int) {
    // An index that is no longer present, as after the tracks changed, does nothing.
    val group = currentTracks.groups.getOrNull(groupIdx) ?: return
    // Enabling the type again undoes a subtitle Off, and the override replaces any earlier choice
    // for that type.
    trackSelectionParameters = trackSelectionParameters.buildUpon()
        .setTrackTypeDisabled(group.type, false)
        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIdx))
        .build()
}
