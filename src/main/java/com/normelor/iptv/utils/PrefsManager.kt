package com.normelor.iptv.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelor.iptv.data.model.ServerProfile
import com.normelor.iptv.data.model.XtreamCredentials

/**
 * The saved accounts, which one is active, and the settings. The active id is either null or the
 * id of a stored profile: deleting the active profile makes the first remaining one active.
 */
object PrefsManager {
    private const val PREFS = "normelor_prefs"
    private const val KEY_PROFILES = "profiles"
    private const val KEY_ACTIVE = "active_profile"
    private const val KEY_TV_MODE = "tv_mode"
    private const val KEY_LAST_TV_URL = "last_tv_channel_url"
    private const val KEY_LIVE_FORMAT = "live_format"
    private const val KEY_TMDB = "tmdb_api_key"
    private val gson = Gson()

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getProfiles(ctx: Context): List<ServerProfile> {
        val json = prefs(ctx).getString(KEY_PROFILES, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<ServerProfile>>() {}.type)
    }

    private fun putProfiles(ctx: Context, list: List<ServerProfile>) =
        prefs(ctx).edit().putString(KEY_PROFILES, gson.toJson(list)).apply()

    /** Replaces the profile with the same id in place, or appends a new one. */
    fun saveProfile(ctx: Context, profile: ServerProfile) {
        val list = getProfiles(ctx).toMutableList()
        val i = list.indexOfFirst { it.id == profile.id }
        if (i >= 0) list[i] = profile else list += profile
        putProfiles(ctx, list)
    }

    fun deleteProfile(ctx: Context, id: String) {
        val rest = getProfiles(ctx).filter { it.id != id }
        putProfiles(ctx, rest)
        if (getActiveProfileId(ctx) == id) {
            prefs(ctx).edit().putString(KEY_ACTIVE, rest.firstOrNull()?.id).apply()
        }
    }

    fun setActiveProfile(ctx: Context, id: String) = prefs(ctx).edit().putString(KEY_ACTIVE, id).apply()

    fun getActiveProfileId(ctx: Context): String? = prefs(ctx).getString(KEY_ACTIVE, null)

    fun getActiveProfile(ctx: Context): ServerProfile? {
        val id = getActiveProfileId(ctx) ?: return null
        return getProfiles(ctx).firstOrNull { it.id == id }
    }

    fun hasCredentials(ctx: Context): Boolean = getActiveProfile(ctx) != null

    fun getCredentials(ctx: Context): XtreamCredentials? =
        getActiveProfile(ctx)?.let { XtreamCredentials(it.serverUrl, it.username, it.password) }

    fun isTvModeEnabled(ctx: Context): Boolean = prefs(ctx).getBoolean(KEY_TV_MODE, false)

    fun setTvModeEnabled(ctx: Context, on: Boolean) = prefs(ctx).edit().putBoolean(KEY_TV_MODE, on).apply()

    fun getLastTvChannelUrl(ctx: Context): String? = prefs(ctx).getString(KEY_LAST_TV_URL, null)

    fun setLastTvChannelUrl(ctx: Context, url: String) = prefs(ctx).edit().putString(KEY_LAST_TV_URL, url).apply()

    /** "ts" (the default) or "m3u8". */
    fun getLiveFormat(ctx: Context): String = prefs(ctx).getString(KEY_LIVE_FORMAT, "ts")!!

    fun setLiveFormat(ctx: Context, format: String) = prefs(ctx).edit().putString(KEY_LIVE_FORMAT, format).apply()

    /** Null when no TMDB key is set. */
    fun getTmdbApiKey(ctx: Context): String? = prefs(ctx).getString(KEY_TMDB, null)?.takeIf { it.isNotBlank() }

    fun setTmdbApiKey(ctx: Context, key: String) = prefs(ctx).edit().putString(KEY_TMDB, key.trim()).apply()
}
