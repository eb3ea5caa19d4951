// Stand-in name: androidx.interpolator.view.animation.FastOutLinearInInterpolator (renamed package used by the decompiled code).
package interpolator;

public class FastOutLinearInCurve extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
