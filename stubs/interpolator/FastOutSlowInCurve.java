// Thin name for androidx.interpolator's FastOutSlowInInterpolator.
package interpolator;

public class FastOutSlowInCurve extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
