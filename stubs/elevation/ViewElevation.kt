package elevation

import android.view.View

// Hands on to Material's ViewUtils.getParentAbsoluteElevation.
object ViewElevation { @JvmStatic fun parentElevation(view: View): Float = com.google.android.material.internal.ViewUtils.getParentAbsoluteElevation(view) }
