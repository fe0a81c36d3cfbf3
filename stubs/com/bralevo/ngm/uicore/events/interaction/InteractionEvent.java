// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.events.Event;

/**
 * Pointer input at a point in scene coordinates.
 */
public class InteractionEvent extends Event {

    private final IPoint2D point;

    public InteractionEvent(IPoint2D point) {
        this.point = point;
    }

    public IPoint2D point() {
        return point;
    }
}
