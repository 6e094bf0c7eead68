/*
 * Resumes the waiting coroutine with false when the dialog is cancelled.
 */
package com.normelor.iptv.ui.search

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

internal class ShouldBuildCancelListener(
    private val cont: CancellableContinuation<Boolean>,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        // Skips a continuation that has already been resumed or cancelled.
        if (cont.isActive) cont.resumeWith(Result.success(false))
    }
}
