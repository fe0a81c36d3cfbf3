/*
 * Forms a singly linked list of sections that run one after another. start() either runs the
 * section's own animation or, when isActive() is false, hands straight on to the next section.
 * stop() finishes the current section if it is animating, then walks the rest of the list. The
 * animated flag and the optional handler's onStart and onEnd track each section's own run.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;

abstract public class AnimationSection implements IAnimation {

    protected AnimationSection nextSection;
    protected boolean animated;

    protected AnimationHandler animationHandler;

    /**
     * Returns the added section, not this, so calls chain into a list, as in a.next(b).next(c).
     */
    public AnimationSection next(AnimationSection nextSection) {
        this.nextSection = nextSection;
        return nextSection;
    }

    /**
     * Splices the section in directly after this one, keeping the old successor behind it.
     */
    public AnimationSection insertAfter(AnimationSection insertSection) {
        insertSection.next(nextSection);
        nextSection = insertSection;
        return insertSection;
    }

    /**
     * Searches from this section's successor using equals() and unlinks the first match. This
     * section itself is never removed, and null is returned when nothing matches.
     */
    public AnimationSection remove(AnimationSection removeSection) {
        AnimationSection currSection = this;
        while (currSection.nextSection != null) {
            if (currSection.nextSection.equals(removeSection)) {
                currSection.nextSection = currSection.nextSection.nextSection;
                return removeSection;
            }
            currSection = currSection.nextSection;
        }
        return null;
    }

    @Override
    public void setAnimationHandler(AnimationHandler handler) {
        animationHandler = handler;
    }

    @Override
    public void start() {
        if (!isActive()) {
            runNext();
        } else {
            startAnimation();
        }
    }

    @Override
    public void stop() {
        if (animated) {
            finishAnimation();
        }
        if (nextSection != null) {
            nextSection.stop();
        }
    }

    public boolean isAnimating() {
        // True while this section or any later one is animating.
        return animated || (nextSection != null && nextSection.isAnimating());
    }

    protected void startAnimation() {
        animated = true;
        if (animationHandler != null) {
            animationHandler.onStart();
        }
    }

    protected void finishAnimation() {
        animated = false;
        if (animationHandler != null) {
            animationHandler.onEnd();
        }
    }

    protected void runNext() {
        if (nextSection != null) {
            nextSection.start();
        }
    }

    abstract public boolean isActive();

}
