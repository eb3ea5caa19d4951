/*
 * Suspending counterpart of the focus reset. It clears the container's keyboard focus view and
 * waits 200 ms. Then it sets the inner container's bottom margin to the keyboard height reported
 * by the UI service and resets the container state.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.errors.ServiceLocator2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterMessageAction(
    val fragment: BaseDialogFragment,
) {
    suspend operator fun invoke() {
        fragment.dialogContainer.setKeyboardFocusView(null)
        delay(200L)
        val layoutParams =
            (fragment.innerContainer.layoutParams as FrameLayout.LayoutParams).also {
                val intrinsicKeyboardHeight = ServiceLocator2.instance.getUiService().getKeyboardHeight()
                it.bottomMargin = intrinsicKeyboardHeight.toInt()
            }
        fragment.innerContainer.layoutParams = layoutParams
        fragment.dialogContainer.resetState()
    }

    /** Runs this action in the fragment's lifecycle scope (the form Java callers use). */
    fun launch() {
        // Because it is tied to lifecycleScope, the pending delay and margin change are cancelled
        // if the fragment's lifecycle is destroyed first.
        fragment.lifecycleScope.launch { invoke() }
    }
}
