/*
 * Runs one of five actions chosen by the title code, casting target to the type that action needs,
 * so a title paired with the wrong target fails with ClassCastException at run time.
 */
package tasks

import android.view.inputmethod.InputMethodManager
import com.fenlanor.platform.ui.FixedKeyboardEditText
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger2
import lottie.ResultTask
import app.overlay.OverlayView

class DispatchRunnable(
    val target: Any,
    val title: Int
) : Runnable {

    override fun run() {
        when (title) {
            0 -> {
                (target as QueryLoggingDatabase).queryCallback.onQuery("END TRANSACTION", emptyList())
            }

            // Delivers a finished task result: a non-null value goes to every success listener,
            // otherwise the exception goes to the failure listeners, and a null result does
            // nothing.
            1 -> {
                val task = target as ResultTask
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are copied under the task's lock, so callbacks that add or
                            // remove listeners do not disturb the loop.
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val arrayList = ArrayList(task.failureListeners)
                            // With no failure listener, the error is only logged as a warning.
                            if (arrayList.isEmpty()) {
                                Logger2.warning("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in arrayList) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }

            // Refreshes the controller's current item only when one exists.
            2 -> {
                (target as OverlayView).controller.currentItem()?.refresh()
            }

            // Shows the soft keyboard for the edit text, passing 1, the SHOW_IMPLICIT flag.
            3 -> {
                val editText = target as FixedKeyboardEditText
                val state = FixedKeyboardEditText.initialState
                (editText.context.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
            }

            else -> {
                // Every title other than 0 to 3 lands here.
                val messaging = target as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.g()
                }
            }
        }
    }
}
