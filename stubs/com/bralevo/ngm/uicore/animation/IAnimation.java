// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.animation.events.AnimationHandler;

/**
 * Something that plays and can be stopped.
 */
public interface IAnimation {

    void start();

    void stop();

    void setAnimationHandler(AnimationHandler handler);
}
