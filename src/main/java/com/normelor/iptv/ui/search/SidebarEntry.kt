/*
 * Pairs a sidebar label and count with a SearchFilter.
 */
package com.normelor.iptv.ui.search

internal data class SidebarEntry(
    val label: String,
    val count: Int,
    val filter: SearchFilter,
)
