/*
 * Section that runs a plain action instead of a timed animation.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.AnimationSection;

/**
 * Always active: runs its action, then the next section.
 */
public class ActionSection extends AnimationSection {

    protected Runnable action;

    public ActionSection(Runnable action) {
        this.action = action;
    }

    @Override
    protected void startAnimation() {
        super.startAnimation();
        // The action runs synchronously between the start and finish steps, and runNext then moves
        // on at once; if the action throws, finishAnimation and runNext are not reached.
        action.run();
        finishAnimation();
        runNext();
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
