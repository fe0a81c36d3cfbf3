// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

/**
 * An anchor in a widget, as fractions of its width and height.
 */
public enum Pos {
    CENTER(0.5f, 0.5f);

    private final float fx;
    private final float fy;

    Pos(float fx, float fy) {
        this.fx = fx;
        this.fy = fy;
    }

    /**
     * The anchor's x in a box of the given width.
     */
    public float x(float width) {
        return width * fx;
    }

    /**
     * The anchor's y in a box of the given height.
     */
    public float y(float height) {
        return height * fy;
    }
}
