// Thin name for androidx.interpolator's FastOutLinearInInterpolator.
package interpolator;

public class FastOutLinearInCurve extends androidx.interpolator.view.animation.FastOutLinearInInterpolator {
}
