/*
 * Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped function, not the
 * wrapper instance.
 */
package com.normelor.iptv.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData `Observer`.
 */
internal class HomeActivityObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Matches only objects that are both Observer and FunctionAdapter and whose delegate equals
     * this wrapped function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
