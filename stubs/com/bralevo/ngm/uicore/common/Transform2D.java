// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import pythagoras.f.AffineTransform;
import pythagoras.f.Transforms;

/**
 * An affine transform that changes in place.
 */
public class Transform2D extends AffineTransform {

    /**
     * Sets the rotation, keeping the scale, so that the point (cx, cy) stays where it is.
     */
    public Transform2D rotateTo(float angle, float cx, float cy) {
        setRotation(angle);
        setTranslation(cx - (m00 * cx + m10 * cy), cy - (m01 * cx + m11 * cy));
        return this;
    }

    /**
     * Concatenates the given transform after this one, in place.
     */
    public Transform2D transform(AffineTransform other) {
        Transforms.multiply(this, other, this);
        return this;
    }

    public boolean isIdentity() {
        return m00 == 1 && m01 == 0 && m10 == 0 && m11 == 1 && tx == 0 && ty == 0;
    }
}
