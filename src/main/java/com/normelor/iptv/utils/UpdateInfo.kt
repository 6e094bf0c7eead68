package com.normelor.iptv.utils

/**
 * Lightweight model of a release — only the fields we need to decide whether to update
 * and to download + install the APK.
 */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val downloadUrl: String,
    val releaseNotes: String,
    /** Optional expected SHA-256 of the APK. Empty when none is given. */
    val sha256: String = ""
)
