package com.normelor.iptv.utils

import android.content.Context
import android.content.Intent
import com.normelor.iptv.ui.player.PlayerActivity

/** Opens the player for a channel, a movie or an episode, with what it needs to resume and save. */
object PlayerLauncher {
    fun launch(
        context: Context,
        streamUrl: String,
        title: String,
        streamId: Int = 0,
        isLive: Boolean = false,
        favId: String = "",
        imageUrl: String = "",
        resumeMs: Long = 0,
        seriesId: Int = 0,
        season: String = "",
        episodeNum: Int = 0,
        episodeId: String = "",
        nextEpisodeUrl: String = "",
        nextEpisodeTitle: String = "",
        nextEpisodeNum: Int = 0,
        nextEpisodeSeason: String = "",
        nextEpisodeId: String = "",
    ) {
        context.startActivity(
            Intent(context, PlayerActivity::class.java)
                .putExtra("stream_url", streamUrl)
                .putExtra("channel_name", title)
                .putExtra("stream_id", streamId)
                .putExtra("is_live", isLive)
                .putExtra("fav_id", favId)
                .putExtra("image_url", imageUrl)
                .putExtra("resume_ms", resumeMs)
                .putExtra("series_id", seriesId)
                .putExtra("season", season)
                .putExtra("episode_num", episodeNum)
                .putExtra("episode_id", episodeId)
                .putExtra("next_episode_url", nextEpisodeUrl)
                .putExtra("next_episode_title", nextEpisodeTitle)
                .putExtra("next_episode_num", nextEpisodeNum)
                .putExtra("next_episode_season", nextEpisodeSeason)
                .putExtra("next_episode_id", nextEpisodeId)
        )
    }
}
