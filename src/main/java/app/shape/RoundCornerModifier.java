/*
 * Rounds the sharp corners of an animated shape, using a radius taken from an animation, and
 * produces a new curve list. roundCorners makes two passes. The first pass counts how many curves
 * the result needs, adding one extra curve for each corner that has no control handles. The second
 * pass fills a cached ShapeData of that size, which is reused across calls while the count stays
 * the same. A corner with handles, or an end of an open shape, is copied through; a bare corner is
 * split into two vertices joined by a curve.
 */
package app.shape;

import android.graphics.PointF;

import animation.BaseKeyframeAnimation;
import animation.BaseKeyframeAnimation.AnimationListener;
import common.Helpers;
import curve.CubicCurveData;
import layer.BaseLayer;
import lottie.LottieDrawable;
import model.ShapeData;
import model.ShapeLayerData;

import java.util.ArrayList;
import java.util.List;

public class RoundCornerModifier implements ShapeModifier, AnimationListener {
    /**
     * Reused output shape. Its curve count must equal the count from the first pass, or it is
     * rebuilt.
     */
    public ShapeData cachedShape;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<Float, Float> roundness;

    public RoundCornerModifier(LottieDrawable drawable, BaseLayer layer, ShapeLayerData data) {
        this.drawable = drawable;
        roundness = data.radius.createAnimation();
        layer.addAnimation(roundness);
        roundness.listeners.add(this);
    }

    /**
     * Remainder that takes the sign of y, so that index i - 1 wraps to the end of the list.
     * Example: x = -1, y = 5 gives mod 0, adjusted to -1, so the result is -1 + 5 = 4; x = 3, y =
     * 5 gives 3. y must be nonzero.
     */
    public static int floorMod(int x, int y) {
        int mod = x / y;
        if ((x ^ y) < 0 && mod * y != x) {
            mod--;
        }
        return x - (mod * y);
    }

    @Override
    public ShapeData roundCorners(ShapeData shape) {
        List<CubicCurveData> curves = shape.curves;

        // Two or fewer curves have no corner to round, so the input is returned unchanged.
        if (curves.size() <= 2) {
            return shape;
        }

        float radius = roundness.getValue();
        // A zero radius also returns the input itself rather than the cached copy.
        if (radius == 0f) {
            return shape;
        }

        List<CubicCurveData> points = shape.curves;
        boolean closed = shape.closed;
        int newCount = 0;

        // First pass, counting the output curves. Curve i starts at the vertex of curve i - 1
        // (wrapping), so the corner at its start is that vertex; for i 0 of an open shape, the
        // corner is the initial point instead.
        for (int i = points.size() - 1; i >= 0; i--) {
            CubicCurveData curves2 = points.get(i);
            CubicCurveData pointsBack = points.get(floorMod(i - 1, points.size()));
            PointF curPoint = (i == 0 && !closed) ? shape.initialPoint : pointsBack.vertex;
            PointF prevPoint = (i == 0 && !closed) ? curPoint : pointsBack.controlPoint2;
            PointF nextPoint = curves2.controlPoint1;

            // The first and last corners of an open shape are its ends and are never rounded.
            boolean isLine = !shape.closed && (i == 0 || i == points.size() - 1);
            // A corner without control points is rounded into two vertices.
            if (prevPoint.equals(curPoint) && nextPoint.equals(curPoint) && !isLine) {
                newCount += 2;
            } else {
                newCount += 1;
            }
        }

        // Example: a closed square with four corners that have no handles counts 8 curves, so an
        // 8-curve cache is made once and then reused while the count holds.
        if (cachedShape == null || cachedShape.curves.size() != newCount) {
            // Initialize the cached shape to the correct number of points.
            List<CubicCurveData> newCurves = new ArrayList<>(newCount);
            for (int i = 0; i < newCount; i++) {
                newCurves.add(new CubicCurveData());
            }
            // The initial point and closed flag given here are overwritten just below on every
            // call.
            cachedShape = new ShapeData(new PointF(0, 0), false, newCurves);
        }

        ShapeData newShape = cachedShape;
        newShape.closed = closed;

        PointF initialPoint = shape.initialPoint;
        // Set before the loop; the first rounded corner may move it again.
        newShape.setInitialPoint(initialPoint.x, initialPoint.y);

        List<CubicCurveData> newCurves = newShape.curves;
        closed = shape.closed;
        // The second pass reuses newCount as the write position in newCurves.
        newCount = 0;

        for (int i = 0; i < curves.size(); i++) {
            CubicCurveData curves2 = curves.get(i);
            CubicCurveData pointsBack = curves.get(floorMod(i - 1, curves.size()));
            CubicCurveData pointsBack2 = curves.get(floorMod(i - 2, curves.size()));
            PointF curPoint = (i == 0 && !closed) ? shape.initialPoint : pointsBack.vertex;
            PointF prevPoint = (i == 0 && !closed) ? curPoint : pointsBack.controlPoint2;
            PointF nextPoint = curves2.controlPoint1;
            // The vertex two curves back is where the incoming edge starts, and the current
            // curve's vertex is where the outgoing edge ends; both give edge directions for a bare
            // corner.
            PointF prevOutPoint = pointsBack2.vertex;

            PointF nextInPoint = curves2.vertex;

            boolean isLine = !shape.closed && (i == 0 || i == curves.size() - 1);
            // Corner copied through: the previous output slot (wrapping to the last slot when
            // newCount is 0) takes curve i - 1's second handle and end vertex, and the current
            // slot takes curve i's first handle.
            if (!prevPoint.equals(curPoint) || !nextPoint.equals(curPoint) || isLine) {
                CubicCurveData curves3 = newCurves.get(floorMod(newCount - 1, newCurves.size()));
                CubicCurveData newCurve = newCurves.get(newCount);

                PointF prevCubic = pointsBack.controlPoint2;
                curves3.controlPoint2.set(prevCubic.x, prevCubic.y);

                PointF prevCubic2 = pointsBack.vertex;
                curves3.vertex.set(prevCubic2.x, prevCubic2.y);

                PointF currCubic = curves2.controlPoint1;
                newCurve.controlPoint1.set(currCubic.x, currCubic.y);
            } else {
                // Bare corner: measure the incoming and outgoing edges so the two new vertices can
                // be placed on them.
                float prevXDistToPoint = curPoint.x - prevOutPoint.x;
                float prevYDistToPoint = curPoint.y - prevOutPoint.y;
                float nextXDistToPoint = nextInPoint.x - curPoint.x;
                float nextYDistToPoint = nextInPoint.y - curPoint.y;

                float prevDist = (float) Math.hypot((double) prevXDistToPoint, prevYDistToPoint);
                float nextDist = (float) Math.hypot((double) nextXDistToPoint, nextYDistToPoint);
                // Capped at 0.5, so a new vertex lies at most halfway along its edge. Example:
                // radius 10 on an edge 100 long gives 0.1, and radius 80 gives 0.5. An edge of
                // zero length gives an infinite ratio, which is also capped to 0.5.
                float prevRatio = Math.min(radius / prevDist, 0.5f);
                float nextRatio = Math.min(radius / nextDist, 0.5f);

                // First control point.
                float firstControlPointX = Helpers.interpolate(prevOutPoint.x, curPoint.x, prevRatio, curPoint.x);
                float firstControlPointY = Helpers.interpolate(prevOutPoint.y, curPoint.y, prevRatio, curPoint.y);
                // Second control point.
                float secondControlPointX = Helpers.interpolate(nextInPoint.x, curPoint.x, nextRatio, curPoint.x);
                float secondControlPointY = Helpers.interpolate(nextInPoint.y, curPoint.y, nextRatio, curPoint.y);

                // Each handle moves from its new vertex 0.5519 of the way toward the corner point,
                // so the joining curve bends around the corner.
                float firstCurveOutPointX = firstControlPointX - (0.5519f * (firstControlPointX - curPoint.x));
                float firstCurveOutPointY = firstControlPointY - (0.5519f * (firstControlPointY - curPoint.y));
                float secondCurveInPointX = secondControlPointX - (0.5519f * (secondControlPointX - curPoint.x));
                float secondCurveInPointY = secondControlPointY - (0.5519f * (secondControlPointY - curPoint.y));

                // The previous output slot ends at the first new vertex, the current slot becomes
                // the rounding curve, and the next slot starts at the second new vertex.
                CubicCurveData firstCurve = newCurves.get(floorMod(newCount - 1, newCurves.size()));

                CubicCurveData secondCurve = newCurves.get(newCount);

                firstCurve.controlPoint2.set(firstControlPointX, firstControlPointY);
                firstCurve.vertex.set(firstControlPointX, firstControlPointY);
                if (i == 0) {
                    // The first rounded corner also moves the shape's starting point.
                    newShape.setInitialPoint(firstControlPointX, firstControlPointY);
                }
                secondCurve.controlPoint1.set(firstCurveOutPointX, firstCurveOutPointY);

                // The extra step covers the second curve this corner produces, matching the +2
                // counted in the first pass.
                newCount += 1;
                CubicCurveData thirdCurve = newCurves.get(newCount);

                secondCurve.controlPoint2.set(secondCurveInPointX, secondCurveInPointY);
                secondCurve.vertex.set(secondControlPointX, secondControlPointY);
                thirdCurve.controlPoint1.set(secondControlPointX, secondControlPointY);
            }

            newCount += 1;
        }
        return newShape;
    }

    @Override
    public void onValueChanged() {
        // Nothing cached is cleared here; roundCorners rebuilds the output on every call that
        // reaches the second pass.
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
