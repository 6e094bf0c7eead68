package com.normelor.iptv.ui.player

import android.content.Context

import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink

/**
 * Renderer factory whose audio sink uses the device's real [AudioCapabilities] only when
 * [allowSurround] is set; otherwise it uses the default capabilities, so compressed formats are
 * not passed through.
 */
class PcmOnlyRenderersFactory(
    context: Context,
    private val allowSurround: Boolean = false,
) : DefaultRenderersFactory(context) {

    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
    ): AudioSink {
        // The default capabilities declare PCM only, so compressed formats are decoded rather than
        // passed through to the output device.
        val caps = if (allowSurround) AudioCapabilities.getCapabilities(context)
            else AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES
        // The caller's float-output and playback-params flags are passed on unchanged.
        return DefaultAudioSink.Builder(context)
            .setAudioCapabilities(caps)
            .setEnableFloatOutput(enableFloatOutput)
            .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
            .build()
    }
}
