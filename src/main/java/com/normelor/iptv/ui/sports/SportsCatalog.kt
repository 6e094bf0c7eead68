/*
 * Holds a fixed, read-only list of five sports, each pairing a Kind, a navigation style, an
 * ordered set of view modes and one or more league categories. ViewMode.isSchedule splits those
 * modes into schedule views and table views. Nothing here changes at runtime.
 */
package com.normelor.iptv.ui.sports

/**
 * The static sports catalog: which sports exist, which modes + category
 * tabs each has, and the ESPN league codes the team sports use.
 */
object SportsCatalog {

    /**
     * Each label is the display text for its mode; isSchedule is true for FIXTURES, GAMES, CARDS,
     * FIGHTS and RACES, so TABLE, STANDINGS, DRIVERS and TEAMS count as table views.
     */
    enum class ViewMode(val label: String) {
        FIXTURES("Fixtures"),
        GAMES("Games"),
        TABLE("Table"),
        STANDINGS("Standings"),
        CARDS("Fight cards"),
        FIGHTS("Fights"),
        RACES("Race weekends"),
        DRIVERS("Drivers"),
        /**
         * F1 is the only sport that lists TEAMS, shown as "Constructors".
         */
        TEAMS("Constructors");

        /** Whether this mode is a schedule view rather than a table view. */
        val isSchedule: Boolean
            get() = this in setOf(FIXTURES, GAMES, CARDS, FIGHTS, RACES)
    }

    /**
     * Football and NFL share TEAM; UFC, F1 and BOXING each belong to exactly one sport in the list
     * below.
     */
    enum class Kind { TEAM, UFC, F1, BOXING }

    /** How date/week/event navigation works for a sport. */
    enum class Nav { MATCH_DAY, EVENT, WEEK }

    /**
     * Boxing's category omits both ESPN codes, so they stay at their defaults. In this catalog,
     * only NFL sets hasGroups to true.
     */
    data class Category(
        val tab: String,
        val name: String,
        val espnSport: String = "",
        val espnLeague: String = "",
        /** Whether the league is split into top-level groups. */
        val hasGroups: Boolean = false,
    )

    /**
     * The order of views is kept as given, so FIXTURES comes before TABLE for Football.
     */
    data class Sport(
        val label: String,
        val kind: Kind,
        val nav: Nav,
        val views: List<ViewMode>,
        val categories: List<Category>,
        /** Slug used for the broadcast listings lookup. */
        val listingSlug: String,
    )

    /**
     * Football carries nine categories, from "PL" to "SCOT PREM"; each other sport has a single
     * category.
     */
    val sports = listOf(
        Sport(
            label = "Football", kind = Kind.TEAM, nav = Nav.MATCH_DAY,
            views = listOf(ViewMode.FIXTURES, ViewMode.TABLE),
            categories = listOf(
                Category("PL", "Premier League", "soccer", "eng.1"),
                Category("CHAMP", "Championship", "soccer", "eng.2"),
                Category("UCL", "Champions League", "soccer", "uefa.champions"),
                Category("NATIONS", "UEFA Nations League", "soccer", "uefa.nations"),
                Category("FA CUP", "FA Cup", "soccer", "eng.fa"),
                Category("LA LIGA", "La Liga", "soccer", "esp.1"),
                Category("SERIE A", "Serie A", "soccer", "ita.1"),
                Category("BUNDESLIGA", "Bundesliga", "soccer", "ger.1"),
                Category("SCOT PREM", "Scottish Premiership", "soccer", "sco.1"),
            ),
            listingSlug = "football",
        ),
        Sport(
            label = "NFL", kind = Kind.TEAM, nav = Nav.EVENT,
            views = listOf(ViewMode.GAMES, ViewMode.STANDINGS),
            categories = listOf(Category("NFL", "NFL", "football", "nfl", hasGroups = true)),
            listingSlug = "american-football",
        ),
        Sport(
            label = "UFC", kind = Kind.UFC, nav = Nav.EVENT,
            views = listOf(ViewMode.CARDS),
            categories = listOf(Category("UFC", "UFC", "mma", "ufc")),
            listingSlug = "mma",
        ),
        Sport(
            label = "Boxing", kind = Kind.BOXING, nav = Nav.WEEK,
            views = listOf(ViewMode.FIGHTS),
            categories = listOf(Category("BOXING", "Boxing")),
            listingSlug = "boxing",
        ),
        Sport(
            label = "F1", kind = Kind.F1, nav = Nav.EVENT,
            views = listOf(ViewMode.RACES, ViewMode.DRIVERS, ViewMode.TEAMS),
            categories = listOf(Category("F1", "Formula 1", "racing", "f1")),
            listingSlug = "formula-1",
        ),
    )
}
