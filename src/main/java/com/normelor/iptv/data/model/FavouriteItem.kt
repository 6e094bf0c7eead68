package com.normelor.iptv.data.model

enum class FavType { LIVE, MOVIE, EPISODE }

/**
 * A favourite, a recent channel, or a movie or episode with a resume point, as the Continue
 * Watching rows show them.
 */
data class FavouriteItem(
    val id: String,
    val type: FavType,
    val title: String,
    val artUrl: String = "",
    val streamId: Int = 0,
    val streamUrl: String = "",
    val resumePositionMs: Long = 0,
    val durationMs: Long = 0,
    val seriesId: Int = 0,
    val season: String = "",
    val episodeNum: Int = 0,
    val episodeId: String = "",
    val isUpNext: Boolean = false,
    val nextEpisodeUrl: String = "",
    val nextEpisodeTitle: String = "",
    val nextEpisodeNum: Int = 0,
    val nextEpisodeSeason: String = "",
    val nextEpisodeId: String = "",
) {
    val hasResume: Boolean get() = resumePositionMs > 0
    val progressFraction: Float
        get() = if (durationMs > 0) (resumePositionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
}
