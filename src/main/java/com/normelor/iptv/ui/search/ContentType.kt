package com.normelor.iptv.ui.search

/**
 * Content-type enum used by the search module.
 */
enum class ContentType { MOVIE, SERIES, TV }
