package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButtons;
import com.bralevo.ngm.uicore.animation.Animation;

/**
 * When autoplay is on and a feature comes next, the round buttons go back from autoplay.stop to
 * spin.
 */
public class FinishAutoplay extends PlayingSection {

    public FinishAutoplay(IWinAnimatorData data) {
        super(data);
    }

    @Override
    protected Animation createAnimation() {
        return new Animation.Action() {
            @Override
            public void run() {
                winData.getUI().getView().roundButtons().toggle(RoundButtons.Buttons.SPIN);
            }
        };
    }

    @Override
    public boolean isActive() {
        return winData.getGameState().isAutoPlay() && winData.getGameState().isBeforeFeature();
    }
}
