/*
 * Holds one search result; contentType defaults to MOVIE when it is not given.
 */
package com.normelor.iptv.ui.search

data class SearchResultItem(
    val title: String,
    val year: String?,
    val thumbUrl: String?,
    val sources: List<SearchSource>,
    val contentType: ContentType = ContentType.MOVIE,
)
