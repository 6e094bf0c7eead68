package com.normelor.iptv.ui.epg

/**
 * How a guide title is matched to a catalogue entry for its poster: compared without case,
 * punctuation, a leading "The" or a trailing year.
 */
internal fun titlesMatch(query: String, candidate: String?): Boolean {
    fun norm(s: String) = s.lowercase()
        .replace(Regex("""\(?\b(19|20)\d\d\)?\s*$"""), "")
        .replace(Regex("[^\\p{L}\\p{N}]+"), " ").trim()
        .removePrefix("the ")
    return candidate != null && norm(query).isNotEmpty() && norm(query) == norm(candidate)
}

/** "movie", "tv" or null when the guide entry gives no hint. */
internal fun programmeKind(title: String, description: String?, durationMinutes: Long): String? {
    val text = "$title ${description.orEmpty()}"
    return when {
        Regex("""\b(S\d+\s*E\d+|season|episode|series)\b""", RegexOption.IGNORE_CASE).containsMatchIn(text) -> "tv"
        Regex("""\b(film|movie)\b""", RegexOption.IGNORE_CASE).containsMatchIn(text) || durationMinutes >= 80 -> "movie"
        else -> null
    }
}
