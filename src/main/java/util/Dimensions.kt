package util

import app.graphics.ColorUtils

// The extension form Kotlin callers use for ColorUtils.dp.
val Int.dp: Int get() = ColorUtils.dp(this)
