// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.graphic.common;

import com.bralevo.ngm.uicore.common.Transform2D;

/**
 * Transform and opacity that G2D applies to what it draws.
 */
public class G2DState {

    private final Transform2D transform = new Transform2D();
    private float alpha = 1;

    public G2DState() {
    }

    public G2DState(G2DState other) {
        transform.setTransform(other.transform.m00, other.transform.m01, other.transform.m10,
                other.transform.m11, other.transform.tx, other.transform.ty);
        alpha = other.alpha;
    }

    /**
     * The live transform; changing it moves later draws.
     */
    public Transform2D transform() {
        return transform;
    }

    /**
     * Concatenates the given transform.
     */
    public G2DState transform(Transform2D t) {
        transform.transform(t);
        return this;
    }

    /**
     * Multiplies the opacity.
     */
    public G2DState alpha(float a) {
        alpha *= a;
        return this;
    }

    public float alpha() {
        return alpha;
    }
}
