/*
 * Supplies a button animator whose press, release and cancel animations do nothing, and whose show
 * and hide switch the widget's visibility at once, with no transition.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.widget.button;

import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.widget.Widget;

public class DefaultAnimator implements RoundButton.Animator {

    /**
     * Held as a plain Widget rather than a RoundButton, because only visibility is ever changed.
     */
    protected Widget btn;

    public DefaultAnimator(Widget btn) {
        this.btn = btn;
    }

    @Override
    public IAnimation press() {
        return new Animation.Noop();
    }

    @Override
    public IAnimation release() {
        return new Animation.Noop();
    }

    @Override
    public IAnimation cancel() {
        return new Animation.Noop();
    }

    @Override
    public IAnimation show() {
        // Visibility changes when the action runs, not when show() is called, so the caller has to
        // start the returned animation.
        return new Animation.Action() {
            @Override
            public void run() {
                btn.setVisible(true);
            }
        };
    }

    @Override
    public IAnimation hide() {
        return new Animation.Action() {
            @Override
            public void run() {
                btn.setVisible(false);
            }
        };
    }

    @Override
    public void reset() {
        // nothing to do here
    }

}
