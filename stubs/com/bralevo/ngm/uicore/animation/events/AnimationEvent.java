// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.animation.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Start or end of an animation.
 */
public class AnimationEvent extends Event {

    public enum Type {
        START,
        STOP;

        private final AnimationEvent instance = new AnimationEvent(this);

        /**
         * The shared event of this type.
         */
        public AnimationEvent getInstance() {
            return instance;
        }
    }

    private final Type type;

    private AnimationEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
