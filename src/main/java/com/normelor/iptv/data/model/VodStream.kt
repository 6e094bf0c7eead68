/*
 * Gson mappings for the movie and series replies of the Xtream player API: VodStream and
 * SeriesStream are items of the list calls, and VodInfoResponse wraps the VodInfo detail of one
 * movie. Every property has a default, so Kotlin gives each class a no-argument constructor and
 * Gson, building through it, leaves any key missing from the JSON at its default instead of
 * failing the parse.
 */
package com.normelor.iptv.data.model

import com.google.gson.annotations.SerializedName

/** One movie of `get_vod_streams`. */
data class VodStream(
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
)

/** One show of `get_series`. */
data class SeriesStream(
    @SerializedName("series_id") val seriesId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate", alternate = ["release_date"]) val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("plot") val plot: String? = null,
)

/** The reply of `get_vod_info`. */
data class VodInfoResponse(
    @SerializedName("info") val info: VodInfo? = null,
)

/**
 * A server may send the release date as releasedate, release_date or releaseDate; Gson fills
 * releaseDate from whichever of the three names is present.
 */
data class VodInfo(
    @SerializedName("name") val name: String? = null,
    @SerializedName("releasedate", alternate = ["release_date", "releaseDate"]) val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
)
