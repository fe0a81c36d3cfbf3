// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.animation.events;

import com.bralevo.utils.concurrent.Handler;

/**
 * Hears an animation's start and end; as an event handler it calls onStart for START and onEnd
 * for STOP.
 */
public class AnimationHandler implements Handler<AnimationEvent> {

    public void onStart() {
    }

    public void onEnd() {
    }

    @Override
    public void handle(AnimationEvent event) {
        if (event.getType() == AnimationEvent.Type.START) {
            onStart();
        } else {
            onEnd();
        }
    }
}
