// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.ngm.uicore.project.JMM;

import pythagoras.f.Rectangle;

/**
 * A rectangle; from config it is the array [x, y, w, h].
 */
public class Bounds extends Rectangle {

    public Bounds(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public Bounds(JMNode cfg) {
        this(JMM.floatArray(cfg));
    }

    private Bounds(float[] b) {
        this(b[0], b[1], b[2], b[3]);
    }
}
