// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import pythagoras.f.IPoint;

/**
 * A read-only point.
 */
public interface IPoint2D extends IPoint {
}
