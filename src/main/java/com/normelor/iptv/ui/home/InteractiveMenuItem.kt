/*
 * Pairs a menu label with the callback run when it is chosen.
 */
package com.normelor.iptv.ui.home

data class InteractiveMenuItem(val label: String, val action: () -> Unit) {
    override fun toString(): String = "MenuItem(label=$label, action=$action)"
}
