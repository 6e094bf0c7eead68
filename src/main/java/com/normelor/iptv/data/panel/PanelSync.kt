package com.normelor.iptv.data.panel

import android.content.Context
import com.normelor.iptv.utils.PrefsManager
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps the stored profiles in step with the panel.
 *
 * Profiles signed in with a code are refreshed from the panel's activation for that code
 * (server URL and credentials). When the panel rejects the code with 403, 404 or 410 the
 * profile is deleted.
 *
 * Profiles without a code only follow their DNS preset slot to the server URL the panel
 * currently lists for it.
 */
object PanelSync {
    sealed class Outcome {
        object Ok : Outcome()
        /** No profile is left after the panel rejected one; carries the panel's reason. */
        data class SignedOut(val reason: String) : Outcome()
    }

    /**
     * Covers the whole loop, not each request; profiles not reached before the cutoff stay
     * unchanged this run.
     */
    private const val TIMEOUT_MS = 6_000L

    suspend fun sync(context: Context): Outcome {
        if (!PanelApi.isConfigured) return Outcome.Ok
        var deletedReason = ""
        // Best-effort: the panel gets at most TIMEOUT_MS.
        withTimeoutOrNull(TIMEOUT_MS) {
            var dnsServers: List<PanelApi.DnsServer>? = null
            for (profile in PrefsManager.getProfiles(context)) {
                val code = profile.code
                if (code != null) {
                    val result = PanelApi.activate(context, code)
                    result.fold(
                        onSuccess = { activation ->
                            val updated = profile.copy(
                                serverUrl = activation.dns,
                                username = activation.username,
                                password = activation.password
                            )
                            if (updated != profile) PrefsManager.saveProfile(context, updated)
                        },
                        onFailure = { error ->
                            if (error is PanelApi.PanelRejected &&
                                error.status in setOf(403, 404, 410)
                            ) {
                                PrefsManager.deleteProfile(context, profile.id)
                                // Only the last rejection's message is kept; a null message leaves
                                // it empty, which later yields Ok instead of SignedOut.
                                deletedReason = error.message ?: ""
                            }
                        }
                    )
                } else if (profile.dnsSlot != null) {
                    if (dnsServers == null) {
                        // Fetched at most once per sync, and only when a profile without a code
                        // has a slot; a failed fetch becomes an empty list, so no profile is
                        // repointed.
                        dnsServers = PanelApi.dnsServers().getOrNull().orEmpty()
                    }
                    val repointed = dnsServers.firstOrNull { it.slot == profile.dnsSlot }
                        ?.url?.takeIf { it != profile.serverUrl }
                    if (repointed != null) {
                        PrefsManager.saveProfile(context, profile.copy(serverUrl = repointed))
                    }
                }
            }
        }
        val remaining = PrefsManager.getProfiles(context)
        return if (remaining.isEmpty()) {
            // SignedOut needs both an empty list and a rejection in this run; starting with no
            // profiles gives Ok.
            if (deletedReason.isNotEmpty()) Outcome.SignedOut(deletedReason) else Outcome.Ok
        } else {
            // Keep the active profile valid, falling back to the first one.
            val active = remaining.firstOrNull { it.id == PrefsManager.getActiveProfileId(context) }
                ?: remaining.first()
            PrefsManager.setActiveProfile(context, active.id)
            Outcome.Ok
        }
    }
}
