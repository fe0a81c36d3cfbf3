// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import pythagoras.f.IShape;

/**
 * The shape, in widget coordinates, that accepts hits.
 */
public class HitMask {

    private final IShape shape;

    public HitMask(IShape shape) {
        this.shape = shape;
    }

    public boolean contains(float x, float y) {
        return shape.contains(x, y);
    }
}
