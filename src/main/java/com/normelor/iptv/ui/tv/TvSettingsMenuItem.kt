/*
 * Pairs a TV settings menu label with the callback that runs when it is chosen.
 */
package com.normelor.iptv.ui.tv

data class TvSettingsMenuItem(val label: String, val action: () -> Unit)
