package app.shape;

import model.ShapeData;

/**
 * Content that takes a shape and returns a modified one.
 */
public interface ShapeModifier extends Content {
    ShapeData roundCorners(ShapeData shape);
}
