package com.normelor.iptv.ui.search

import kotlin.Result

internal class ShouldBuildCancelListener(
    private val cont: kotlinx.coroutines.CancellableContinuation<Boolean>,
) : android.content.DialogInterface.OnCancelListener {
    override fun onCancel(dialog: android.content.DialogInterface) {
        // The isActive check skips a continuation already resumed or cancelled.
        if (cont.isActive) cont.resumeWith(Result.success(false))
    }
}
