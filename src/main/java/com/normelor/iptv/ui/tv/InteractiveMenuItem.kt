/*
 * Pairs an interactive menu label with the callback that runs when it is chosen.
 */
package com.normelor.iptv.ui.tv

data class InteractiveMenuItem(val label: String, val action: () -> Unit)
