package com.normelor.iptv.data.model

/** The classic guide's category tabs, in tab order; each server category falls under one. */
enum class SkyCategory(val label: String) {
    ENTERTAINMENT("Entertainment"),
    MOVIES("Movies"),
    SPORTS("Sports"),
    NEWS("News"),
    CHILDREN("Children"),
    MUSIC("Music"),
    OTHER("Other");

    companion object {
        /** Checked in this order, so "Kids Movies" is for children and "Sports News" is sport. */
        private val words = listOf(
            CHILDREN to listOf("kid", "child", "cartoon", "junior", "baby"),
            SPORTS to listOf("sport", "football", "soccer", "boxing", "racing", "ppv", "nfl", "ufc"),
            NEWS to listOf("news"),
            MUSIC to listOf("music", "radio", "hits"),
            MOVIES to listOf("movie", "film", "cinema"),
            ENTERTAINMENT to listOf("entertain", "general", "drama", "comedy", "reality"),
        )

        /** The tab for a server category, from the words in its name. */
        fun of(categoryName: String): SkyCategory =
            words.firstOrNull { (_, list) -> list.any { categoryName.contains(it, ignoreCase = true) } }?.first ?: OTHER
    }
}
