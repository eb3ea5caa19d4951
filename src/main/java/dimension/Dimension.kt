package dimension

import dimensions.DimensionHelper

// A dp value in pixels, with the density of the running display.
fun Float.dp(): Float = DimensionHelper.dpToPx(this)
