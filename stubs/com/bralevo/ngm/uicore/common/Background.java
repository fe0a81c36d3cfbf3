// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

/**
 * A slice drawn over a widget; config names the slice.
 */
public class Background {

    private final Slice slice;

    public Background(JMNode cfg) {
        slice = Resources.slice(((JMValue) cfg).asString());
    }

    public Slice getSlice() {
        return slice;
    }
}
