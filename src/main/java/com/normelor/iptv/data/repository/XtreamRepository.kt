/*
 * Talks to an Xtream Codes server over HTTP. Each JSON call goes through api, which builds a
 * player_api.php URL with the account and action in the query, runs it on the IO dispatcher
 * through the shared ApiClient client and parses the body with Gson. Network, HTTP-status and
 * parse errors all come back as a failed Result instead of an exception. The list calls go through
 * the reified list helper. The XMLTV guide is streamed through a pull parser and reshaped into the
 * same EpgListing form that the JSON guide calls return. Stream URLs are built as plain strings,
 * with no request.
 */
package com.normelor.iptv.data.repository

import android.util.Base64
import android.util.Xml
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.data.api.ApiClient
import com.normelor.iptv.data.model.EpgListing
import com.normelor.iptv.data.model.EpgResponse
import com.normelor.iptv.data.model.LiveCategory
import com.normelor.iptv.data.model.LiveStream
import com.normelor.iptv.data.model.SeriesStream
import com.normelor.iptv.data.model.VodInfoResponse
import com.normelor.iptv.data.model.VodStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser

/** Client for an Xtream Codes server: `player_api.php` and `xmltv.php`. */
class XtreamRepository {
    private val gson = Gson()

    /** Succeeds when the server accepts the account and it is active. */
    suspend fun authenticate(url: String, username: String, password: String): Result<Unit> =
        api(url, username, password, null) { body ->
            val user = gson.fromJson(body, JsonObject::class.java)?.getAsJsonObject("user_info")
                ?: throw IOException("Not an Xtream Codes server")
            // A JSON null status counts as a missing one, so a status only fails the check when it
            // is present and is not Active in any letter case.
            val status = user.get("status")?.takeIf { !it.isJsonNull }?.asString
            // auth must be exactly 1; a missing field gives null, which fails too, and a
            // non-numeric value throws, which runCatching in api turns into a failure.
            if (user.get("auth")?.asInt != 1) throw IOException("Account not active or details wrong")
            if (status != null && !status.equals("Active", ignoreCase = true)) {
                throw IOException("Account not active ($status)")
            }
        }

    suspend fun getLiveCategories(serverUrl: String, username: String, password: String): Result<List<LiveCategory>> =
        list(serverUrl, username, password, "get_live_categories")

    suspend fun getLiveStreams(serverUrl: String, username: String, password: String): Result<List<LiveStream>> =
        list(serverUrl, username, password, "get_live_streams")

    suspend fun getVodCategories(serverUrl: String, username: String, password: String): Result<List<LiveCategory>> =
        list(serverUrl, username, password, "get_vod_categories")

    /**
     * A null categoryId adds no query parameter; a given one is sent as category_id.
     */
    suspend fun getVodStreams(
        serverUrl: String, username: String, password: String, categoryId: String? = null,
    ): Result<List<VodStream>> =
        list(serverUrl, username, password, "get_vod_streams", categoryId?.let { mapOf("category_id" to it) }.orEmpty())

    suspend fun getSeries(serverUrl: String, username: String, password: String): Result<List<SeriesStream>> =
        list(serverUrl, username, password, "get_series")

    /** Fails when the server does not know the movie (some answer `"info": []`). */
    suspend fun getVodInfo(serverUrl: String, username: String, password: String, streamId: Int): Result<VodInfoResponse> =
        api(serverUrl, username, password, "get_vod_info", mapOf("vod_id" to "$streamId")) {
            // A server that answers "info": [] sends an array where Gson expects an object, so
            // fromJson throws and runCatching makes that the failure.
            gson.fromJson(it, VodInfoResponse::class.java)
        }

    suspend fun getShortEpg(serverUrl: String, username: String, password: String, streamId: Int): Result<EpgResponse> =
        api(serverUrl, username, password, "get_short_epg", mapOf("stream_id" to "$streamId", "limit" to "10")) {
            gson.fromJson(it, EpgResponse::class.java)
        }

    /** The whole guide the server holds for one channel. */
    suspend fun getFullChannelEpg(serverUrl: String, username: String, password: String, streamId: Int): Result<EpgResponse> =
        api(serverUrl, username, password, "get_simple_data_table", mapOf("stream_id" to "$streamId")) {
            gson.fromJson(it, EpgResponse::class.java)
        }

    /**
     * The server's whole XMLTV guide, as listings keyed by [normEpgId] of the channel id, with
     * base64 titles and epoch-second times like the JSON API's.
     */
    suspend fun getFullEpgXmltv(serverUrl: String, username: String, password: String): Result<Map<String, List<EpgListing>>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // trimEnd('/') keeps a base URL that ends in a slash from adding an empty path
                // segment before xmltv.php; toHttpUrl throws on a malformed URL, and runCatching
                // returns that as a failure.
                val url = serverUrl.trimEnd('/').toHttpUrl().newBuilder().addPathSegment("xmltv.php")
                    .addQueryParameter("username", username).addQueryParameter("password", password).build()
                ApiClient.http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                    if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
                    // The guide is parsed straight from the open byte stream, so the whole
                    // document is never held as one string; use closes the response once parsing
                    // ends.
                    parseXmltv(resp.body!!.byteStream())
                }
            }
        }

    fun buildStreamUrl(serverUrl: String, username: String, password: String, streamId: Int): String =
        "${serverUrl.trimEnd('/')}/live/$username/$password/$streamId.${ApiClient.liveFormat}"

    fun buildVodUrl(baseUrl: String, username: String, password: String, streamId: Int, containerExt: String): String =
        "${baseUrl.trimEnd('/')}/movie/$username/$password/$streamId.$containerExt"

    /**
     * Inline and reified so that T is still known when the List<T> type token for Gson is built; a
     * body that parses to null gives an empty list.
     */
    private suspend inline fun <reified T> list(
        serverUrl: String, username: String, password: String, action: String, params: Map<String, String> = emptyMap(),
    ): Result<List<T>> = api(serverUrl, username, password, action, params) {
        gson.fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, T::class.java).type).orEmpty()
    }

    /**
     * action is null only for authenticate, which sends just the account and reads user_info from
     * the reply.
     */
    private suspend fun <T> api(
        serverUrl: String, username: String, password: String, action: String?,
        params: Map<String, String> = emptyMap(), parse: (String) -> T,
    ): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val url = serverUrl.trimEnd('/').toHttpUrl().newBuilder().addPathSegment("player_api.php")
                .addQueryParameter("username", username).addQueryParameter("password", password)
                .apply {
                    action?.let { addQueryParameter("action", it) }
                    params.forEach { (k, v) -> addQueryParameter(k, v) }
                }.build()
            ApiClient.http.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
                // A missing body is handed to parse as an empty string; since parse runs inside
                // runCatching, anything it throws becomes the failure too.
                parse(resp.body?.string().orEmpty())
            }
        }
    }

    private fun parseXmltv(input: InputStream): Map<String, List<EpgListing>> {
        // XMLTV times are 14 digits of local time plus a numeric zone offset, so parsing with the
        // offset gives absolute epoch seconds; a time that fails to parse becomes null instead of
        // aborting the whole guide.
        val times = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
        fun epoch(s: String?) = s?.let { runCatching { times.parse(it.trim())!!.time / 1000 }.getOrNull() }?.toString()
        // Titles and descriptions are base64-encoded here so that decodedTitle and
        // decodedDescription read XMLTV and JSON listings alike; NO_WRAP keeps line breaks out of
        // the encoded text.
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
        val out = mutableMapOf<String, MutableList<EpgListing>>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        // channel also marks being inside a programme: title and desc elements outside one are
        // skipped, and a programme whose channel id is blank or missing is never stored.
        var channel: String? = null
        var start: String? = null
        var stop: String? = null
        var title = ""
        var desc = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                "programme" -> {
                    channel = normEpgId(parser.getAttributeValue(null, "channel"))
                    start = epoch(parser.getAttributeValue(null, "start"))
                    stop = epoch(parser.getAttributeValue(null, "stop"))
                    // Cleared at each programme so one without a title or desc gets "" instead of
                    // the previous programme's text.
                    title = ""; desc = ""
                }
                "title" -> if (channel != null) title = parser.nextText()
                "desc" -> if (channel != null) desc = parser.nextText()
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme") {
                // Programmes are appended per channel in document order; a missing title or desc
                // is stored as the encoding of "", which decodes back to "".
                channel?.let { out.getOrPut(it) { mutableListOf() } += EpgListing(b64(title), b64(desc), start, stop) }
                channel = null
            }
        }
        return out
    }

    /**
     * Example: " News.UK " becomes "news.uk", while a blank or null id gives null, so it matches
     * nothing.
     */
    companion object {
        /** The key that XMLTV channel ids and a stream's `epg_channel_id` share; null when blank. */
        fun normEpgId(epgChannelId: String?): String? =
            epgChannelId?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
    }
}
