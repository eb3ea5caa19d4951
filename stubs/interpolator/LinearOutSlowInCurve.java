// Thin name for androidx.interpolator's LinearOutSlowInInterpolator.
package interpolator;

public class LinearOutSlowInCurve extends androidx.interpolator.view.animation.LinearOutSlowInInterpolator {
}
