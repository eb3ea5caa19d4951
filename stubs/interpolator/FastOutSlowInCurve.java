// Stand-in name: androidx.interpolator.view.animation.FastOutSlowInInterpolator (renamed package used by the decompiled code).
package interpolator;

public class FastOutSlowInCurve extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
