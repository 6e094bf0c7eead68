package com.normelor.iptv.data.model

/** The active profile's sign-in on its Xtream Codes server. */
data class XtreamCredentials(
    val serverUrl: String,
    val username: String,
    val password: String,
)
