package com.normelor.iptv.data.model

import android.util.Base64
import com.google.gson.annotations.SerializedName

/**
 * One programme. As the Xtream API sends them, [title] and [description] are base64 and the
 * timestamps are epoch seconds.
 */
data class EpgListing(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: String? = null,
    @SerializedName("stop_timestamp") val stopTimestamp: String? = null,
)

/** The reply of `get_short_epg` and `get_simple_data_table`. */
data class EpgResponse(
    @SerializedName("epg_listings") val listings: List<EpgListing>? = null,
)

val EpgListing.decodedTitle: String get() = decodeBase64(title)

val EpgListing.decodedDescription: String get() = decodeBase64(description)

/** Blank, missing or malformed base64 gives "". */
private fun decodeBase64(s: String?): String =
    try {
        Base64.decode(s ?: "", Base64.DEFAULT).decodeToString()
    } catch (e: IllegalArgumentException) {
        ""
    }
