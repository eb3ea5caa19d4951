/*
 * Content that turns a shape's curve data into a new shape.
 */
package app.shape;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public interface ShapeModifier extends Content {
    ShapeData roundCorners(ShapeData shape);
}
