// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import pythagoras.f.Point;

/**
 * A point that can be changed in place.
 */
public class Point2D extends Point implements IPoint2D {

    public Point2D(float x, float y) {
        super(x, y);
    }
}
