/*
 * Scales a width and a height, given on a 500-unit base, to a grid cell size.
 */
package com.talvevio.model;

public class ScaledSize {
    public float width;
    public float height;

    public ScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float scaledWidth(int gridColSize) {
        // Example: width 250 with gridColSize 120 gives 250*120/500 = 60.
        return width * gridColSize / 500f;
    }

    public float scaledHeight(int gridRowSize) {
        return height * gridRowSize / 500f;
    }
}
