// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * An ellipse in its framing rectangle.
 */
public class Ellipse extends pythagoras.f.Ellipse {
}
