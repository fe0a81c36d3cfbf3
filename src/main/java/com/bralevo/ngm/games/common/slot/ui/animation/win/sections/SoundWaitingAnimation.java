package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.animation.Animation;

/**
 * Waits the delay before the win animations, when the spin has win frames.
 */
public class SoundWaitingAnimation extends PlayingSection {

    protected int delay;

    public SoundWaitingAnimation(IWinAnimatorData data, int delay) {
        super(data);
        this.delay = delay;
    }

    @Override
    protected Animation createAnimation() {
        return new Animation.Delay(delay);
    }

    @Override
    public boolean isActive() {
        return delay > 0 && !winData.getWinFrames().isEmpty();
    }
}
