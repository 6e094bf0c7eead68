/*
 * An action that does nothing when invoked, for menu entries without behaviour.
 */
package com.normelor.iptv.ui.home

internal object SettingsMenuNoOpAction : () -> Unit {
    override fun invoke() {}
}
