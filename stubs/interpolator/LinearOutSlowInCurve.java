// Stand-in name: androidx.interpolator.view.animation.LinearOutSlowInInterpolator (renamed package used by the decompiled code).
package interpolator;

public class LinearOutSlowInCurve extends androidx.interpolator.view.animation.LinearOutSlowInInterpolator {
}
