package i9

import android.content.res.Resources
import app.graphics.ColorUtils

// The extension forms of the dp conversion that Kotlin widgets call.
fun Int.dpToPx(): Int = ColorUtils.dpToPx(this)

fun Int.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density
