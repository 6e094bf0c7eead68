/*
 * Same fields as GroupResultsBucket: canonical name, optional year, mutable source list.
 */
package com.normelor.iptv.ui.search

internal data class GroupSeriesResultsBucket(
    val canonical: String,
    val year: String?,
    val sources: MutableList<SearchSource> = mutableListOf(),
)
