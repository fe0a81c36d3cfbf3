/*
 * Shows every special-animation widget together for showDuration ms through showFor, which hides
 * them again before the next section runs; the section runs only when the spin has special wins.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.animation.Animation;

/**
 * When there are special wins, shows the special-animation widgets for a while.
 */
public class SpecialAnimation extends PlayingSection {

    /**
     * In ms; the win test sees bonus+ at 2300 and bonus- at 4300.
     */
    protected int showDuration = 2000;

    public SpecialAnimation(IWinAnimatorData data) {
        super(data);
    }

    @Override
    protected Animation createAnimation() {
        return showFor(showDuration, winData.getSpecialAnimations().values());
    }

    @Override
    public boolean isActive() {
        return !winData.getSpecialWins().isEmpty();
    }
}
