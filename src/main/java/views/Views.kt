package views

import android.graphics.Color
import android.widget.ImageView

// Tints the icon with a colour given as a "#AARRGGBB" string.
fun ImageView.setTintColor(color: String) = setColorFilter(Color.parseColor(color))
