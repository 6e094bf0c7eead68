package com.normelor.iptv.data.model

import java.util.UUID

/**
 * One saved account. A code-activated profile keeps its [code] and no slot; a manual sign-in
 * keeps the panel's [dnsSlot] and no code.
 */
data class ServerProfile(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val serverUrl: String,
    val username: String,
    val password: String,
    val code: String? = null,
    val dnsSlot: Int? = null,
)
