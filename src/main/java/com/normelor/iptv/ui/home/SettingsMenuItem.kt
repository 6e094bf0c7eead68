/*
 * Holds a settings label and its callback, and toString prints both.
 */
package com.normelor.iptv.ui.home

data class SettingsMenuItem(val label: String, val action: () -> Unit) {
    override fun toString(): String = "Item(label=$label, action=$action)"
}
