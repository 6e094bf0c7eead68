/*
 * Exposes the panel's HTTP endpoints as suspend functions that return Result instead of throwing.
 * Each public call builds an OkHttp request carrying the app key and hands it to call, which runs
 * it on the IO dispatcher, reads the body as a JSON object and applies the caller's parser.
 * dnsServers and activate build their URLs through request, while announcements builds its own so
 * it can add query parameters. One OkHttpClient and one Gson instance are shared by every call.
 */
package com.normelor.iptv.data.panel

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.normelor.iptv.BuildConfig
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Client for the panel API: DNS servers, announcements and one-time
 * activation, authenticated with the X-App-Key header.
 *
 * Failure mode is "rejected vs unavailable": [PanelRejected] carries a real
 * HTTP 4xx answer with the server's error message; any transport/other
 * failure stays a plain [IOException].
 */
object PanelApi {

    /** The server answered but refused the request (HTTP 4xx). */
    class PanelRejected(val status: Int, message: String) : Exception(message)

    data class DnsServer(
        val slot: Int,
        val name: String,
        val url: String,
    )

    data class Activation(
        val username: String,
        val password: String,
        val dns: String,
    )

    data class Announcement(
        val id: Int,
        val title: String,
        val message: String,
    )

    /**
     * A connect or read timeout throws an IOException, which call returns as a failure.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    /** False when the panel URL or the app key is blank. */
    val isConfigured: Boolean
        get() = BuildConfig.PANEL_URL.isNotBlank() && BuildConfig.PANEL_APP_KEY.isNotBlank()

    suspend fun dnsServers(): Result<List<DnsServer>> {
        // An empty endpoint makes the URL exactly PANEL_URL plus "/api/".
        val request = request("").get().build()
        // If "servers" is missing or not an array, parse throws inside call, and call's outer
        // catch turns that into an IOException failure. Servers come back in ascending slot order.
        return call(request) { body ->
            body.getAsJsonArray("servers")
                .map { gson.fromJson(it, DnsServer::class.java) }
                .sortedBy { it.slot }
        }
    }

    suspend fun activate(context: Context, code: String): Result<Activation> {
        // The code is sent exactly as passed; callers may run it through normaliseCode first.
        val body = FormBody.Builder()
            .add("code", code)
            .add("device_id", deviceId(context))
            .build()
        val request = request("activate.php").post(body).build()
        return call(request) { gson.fromJson(it, Activation::class.java) }
    }

    suspend fun announcements(since: Int, dns: String, slot: Int?): Result<List<Announcement>> {
        // Trailing slashes are removed from PANEL_URL so the joined path has a single slash before
        // "api".
        val base = BuildConfig.PANEL_URL.trimEnd('/') + "/api/messages.php"
        // A blank or malformed URL makes toHttpUrlOrNull return null, so this fails right away
        // with no network call and before call's isConfigured check.
        val url = base.toHttpUrlOrNull()?.newBuilder()
            ?.addQueryParameter("since", since.toString())
            ?.addQueryParameter("dns", dns)
            ?.apply { slot?.let { addQueryParameter("slot", it.toString()) } }
            ?.build()
            ?: return Result.failure(IOException("Panel URL is not valid"))

        val request = Request.Builder()
            .url(url)
            .header("X-App-Key", BuildConfig.PANEL_APP_KEY)
            .get()
            .build()
        return call(request) { body ->
            body.getAsJsonArray("messages")
                .map { gson.fromJson(it, Announcement::class.java) }
                .sortedBy { it.id }
        }
    }

    /**
     * When ANDROID_ID is null or blank, every such device reports the same fallback id.
     */
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotBlank() } ?: "unknown-device"

    /**
     * Strip the separators people type when reading codes aloud ("YMZN-AMNY" ↔
     * "YMZN AMNY" ↔ "YMZNAMNY" all mean the same code): keep letters and digits
     * only, uppercased.
     */
    fun normaliseCode(input: String): String =
        input.filter { it.isLetterOrDigit() }.uppercase()

    private fun request(endpoint: String): Request.Builder =
        Request.Builder()
            .url(BuildConfig.PANEL_URL.trimEnd('/') + "/api/$endpoint")
            .header("X-App-Key", BuildConfig.PANEL_APP_KEY)

    private suspend fun <T> call(request: Request, parse: (JsonObject) -> T): Result<T> =
        withContext(Dispatchers.IO) {
            // The configuration check runs here, on the IO thread, before any network use.
            if (!isConfigured) {
                return@withContext Result.failure(IOException("Panel URL is not set in this build"))
            }
            try {
                http.newCall(request).execute().use { resp ->
                    val body = try {
                        // An empty or non-JSON body becomes null instead of throwing, so the
                        // status code still decides the outcome below.
                        gson.fromJson(resp.body?.string().orEmpty(), JsonObject::class.java)
                    } catch (e: Exception) {
                        null
                    }

                    // A 2xx response whose body isn't JSON falls through to the last branch and is
                    // reported as unavailable, for example "HTTP 200".
                    if (resp.isSuccessful && body != null) {
                        Result.success(parse(body))
                    } else if (resp.code in 400..499) {
                        // The server's "error" string is used when present. Otherwise the status
                        // goes into a generic message, for example "Request refused (HTTP 403)".
                        val message = body?.get("error")?.asString
                            ?: "Request refused (HTTP ${resp.code})"
                        Result.failure(PanelRejected(resp.code, message))
                    } else {
                        // 3xx and 5xx responses both end up here.
                        Result.failure(IOException("Panel unavailable (HTTP ${resp.code})"))
                    }
                }
            } catch (e: Exception) {
                // Non-IO exceptions, including those thrown by parse, are wrapped in an
                // IOException that keeps the original as its cause.
                Result.failure(e as? IOException ?: IOException(e.message ?: "Panel unavailable", e))
            }
        }
}
