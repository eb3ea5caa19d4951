package cards

import android.graphics.Rect

// Stand-ins for CardView's internal card implementation pieces (dead card role of PlatformUtils).
interface CardBackgroundImpl
interface CardDelegate { fun usesCompatPadding(): Boolean; fun preventsCornerOverlap(): Boolean; fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int); fun cardBackground(): Any? }
class RoundRectBackground(@JvmField var radius: Float) { @JvmField var padding = 0f; @JvmField var insetForPadding = false; @JvmField var insetForRadius = false; fun updateBounds(bounds: Rect?) {} }
// CardView's shadow padding: corners add (1 - cos 45) of the radius; vertical padding is 1.5 times the shadow.
object ShadowPadding {
    private val cornerFactor = (1 - Math.cos(Math.toRadians(45.0))).toFloat()
    @JvmStatic fun horizontal(maxShadow: Float, radius: Float, corners: Boolean) = if (corners) maxShadow + cornerFactor * radius else maxShadow
    @JvmStatic fun vertical(maxShadow: Float, radius: Float, corners: Boolean) = if (corners) maxShadow * 1.5f + cornerFactor * radius else maxShadow * 1.5f
}
