package com.normelor.iptv.data.model

import com.google.gson.annotations.SerializedName

/** One channel of `get_live_streams`. */
data class LiveStream(
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("epg_channel_id") val epgChannelId: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    /** The current programme's title when the app knows it; the server sends none. */
    val epgNow: String? = null,
)

/** One live or VOD category of `get_live_categories` / `get_vod_categories`. */
data class LiveCategory(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = "",
)
