/*
 * Immutable value with equality by content, pairing a numeric file id with language, release and
 * file name strings.
 */
package com.normelor.iptv.data.opensubtitles

data class SubtitleHit(
    val fileId: Long,
    val language: String,
    val releaseName: String,
    val fileName: String
)
