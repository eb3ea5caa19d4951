/*
 * Runnable that undoes the keyboard layout for a dialog: it clears the focused view, sets the
 * inner container's bottom margin to zero, then resets the container state.
 */
package app.dialog

import android.widget.FrameLayout

class DialogFocusReset(
    val fragment: BaseDialogFragment,
) : Runnable {
    override fun run() {
        fragment.dialog?.currentFocus?.clearFocus()
        val layoutParams =
            (fragment.innerContainer.layoutParams as FrameLayout.LayoutParams).also {
                it.bottomMargin = 0
            }
        fragment.innerContainer.layoutParams = layoutParams
        fragment.dialogContainer.resetState()
    }
}
