/*
 * Searches TMDB's v3 search endpoints over the shared HTTP client on the IO dispatcher, and maps
 * each result to a Hit, dropping people and results without a title or name. A failed status, a
 * network error or a malformed reply all end in an empty list, so callers cannot tell "no match"
 * from a failure.
 */
package com.normelor.iptv.data.tmdb

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normelor.iptv.data.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** TMDB title search, used for programme posters and metadata. */
object TmdbRepository {
    data class Hit(
        val title: String,
        val year: String?,
        val voteAverage: Double?,
        val posterUrl: String?,
        val overview: String?,
    )

    private const val API = "https://api.themoviedb.org/3/search/"
    private const val IMAGES = "https://image.tmdb.org/t/p/w500"

    /**
     * Searches movies ("movie"), shows ("tv") or both (null), in TMDB's order. Any failure gives
     * an empty list.
     */
    suspend fun search(apiKey: String, query: String, type: String?): List<Hit> = withContext(Dispatchers.IO) {
        try {
            // A null type picks the multi endpoint, whose results mix movies, shows and people,
            // each tagged with media_type.
            val url = (API + (type ?: "multi")).toHttpUrl().newBuilder()
                .addQueryParameter("api_key", apiKey).addQueryParameter("query", query).build()
            val body = ApiClient.http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext emptyList()
                resp.body?.string().orEmpty()
            }
            Gson().fromJson(body, JsonObject::class.java).getAsJsonArray("results").mapNotNull { element ->
                val o = element.asJsonObject
                // A missing, JSON-null or blank value all read as null.
                fun str(name: String) = o.get(name)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }
                if (str("media_type") == "person") return@mapNotNull null
                Hit(
                    title = str("title") ?: str("name") ?: return@mapNotNull null,
                    year = (str("release_date") ?: str("first_air_date"))?.take(4),
                    voteAverage = o.get("vote_average")?.takeIf { !it.isJsonNull }?.asDouble,
                    posterUrl = str("poster_path")?.let { IMAGES + it },
                    overview = str("overview"),
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
