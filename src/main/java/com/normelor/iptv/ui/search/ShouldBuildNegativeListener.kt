/*
 * Resumes the waiting coroutine with false when the negative button is clicked.
 */
package com.normelor.iptv.ui.search

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

internal class ShouldBuildNegativeListener(
    private val cont: CancellableContinuation<Boolean>,
) : DialogInterface.OnClickListener {
    /**
     * The value of which is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        cont.resumeWith(Result.success(false))
    }
}
