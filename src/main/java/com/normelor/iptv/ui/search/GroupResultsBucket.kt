/*
 * Holds a canonical name, an optional year and a mutable list of search sources.
 */
package com.normelor.iptv.ui.search

internal data class GroupResultsBucket(
    val canonical: String,
    val year: String?,
    val sources: MutableList<SearchSource> = mutableListOf(),
)
