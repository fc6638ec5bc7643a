/*
 * Three shape choices: no constraint, square only or rectangle only.
 */
package datamatrix.encoder;

public enum ShapeHint {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
