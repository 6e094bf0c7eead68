/*
 * Holds a menu label and the callback run when chosen.
 */
package com.normelor.iptv.ui.home

data class BoxOfficeMenuItem(val label: String, val action: () -> Unit) {
    override fun toString(): String = "MenuItem(label=$label, action=$action)"
}
