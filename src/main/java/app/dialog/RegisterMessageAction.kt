package app.dialog

import android.widget.FrameLayout
import app.date.DateConverter
import app.errors.ServiceLocator2

class RegisterMessageAction(
    val fragment: BaseDialogFragment,
) {
    suspend operator fun invoke() {
        fragment.baseDialogContainer.setKeyboardFocusView(null)
        // Waits before reading the keyboard height once the focus view is cleared.
        DateConverter.delay(200L)
        val layoutParams =
            (fragment.innerContainer.layoutParams as FrameLayout.LayoutParams).also {
                val intrinsicKeyboardHeight = ServiceLocator2.instance.keyboardHeightProvider().currentKeyboardHeight()
                // The margin matches the current keyboard height, truncated by toInt().
                it.bottomMargin = intrinsicKeyboardHeight.toInt()
            }
        fragment.innerContainer.layoutParams = layoutParams
        fragment.baseDialogContainer.resetState()
    }
}
