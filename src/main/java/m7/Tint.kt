package m7

import android.widget.ImageView
import androidx.annotation.ColorRes
import app.graphics.ColorUtils

// The extension form of ColorUtils.tint that Kotlin widgets call.
fun ImageView.setTintRes(@ColorRes colorRes: Int) = ColorUtils.tint(this, colorRes)
