/*
 * Pairs one SkyCategory with a list of Xtream category id strings as a data-class value.
 */
package com.normelor.iptv.ui.home

import com.normelor.iptv.data.model.SkyCategory

data class SkyCategoryGroup(val skyCategory: SkyCategory, val xtreamCategoryIds: List<String>)
