// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

/**
 * Margins of a slice around its content.
 */
public class Insets {

    private final float top;
    private final float right;
    private final float bottom;
    private final float left;

    public Insets(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public float top() {
        return top;
    }

    public float left() {
        return left;
    }

    /**
     * Left plus right.
     */
    public float width() {
        return left + right;
    }

    /**
     * Top plus bottom.
     */
    public float height() {
        return top + bottom;
    }

    public boolean isEmpty() {
        return top == 0 && right == 0 && bottom == 0 && left == 0;
    }
}
