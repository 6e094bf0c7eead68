/*
 * Callback that does nothing, for settings entries that have no action.
 */
package com.normelor.iptv.ui.tv

internal object TvSettingsNoOp : () -> Unit { override fun invoke() {} }
