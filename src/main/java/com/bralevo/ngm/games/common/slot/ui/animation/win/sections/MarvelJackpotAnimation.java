/*
 * When the spin result reports a jackpot, scales the main view's marvel panel from 1 to 1.2 and
 * back. Each half takes scaleDuration ms, so the whole run is 1000 ms. clear resets the panel's
 * transform.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * When the spin won the jackpot, the view's marvel panel scales up and back.
 */
public class MarvelJackpotAnimation extends PlayingSection {

    protected int scaleDuration = 500;

    public MarvelJackpotAnimation(IWinAnimatorData data) {
        super(data);
    }

    @Override
    protected Animation createAnimation() {
        Widget panel = winData.getUI().getView().marvelPanel();
        return new Animation.Sequence(
                new SFX.Scale(panel).from(new Point2D(1f, 1f)).to(new Point2D(1.2f, 1.2f)).in(scaleDuration),
                new SFX.Scale(panel).from(new Point2D(1.2f, 1.2f)).to(new Point2D(1f, 1f)).in(scaleDuration)
        );
    }

    /**
     * Puts the panel back to its normal size.
     */
    @Override
    protected void clear() {
        // The identity matrix returns the panel to normal size whatever scale it had reached; it
        // also drops any other transform the panel had.
        winData.getUI().getView().marvelPanel().transform().setTransform(1, 0, 0, 1, 0, 0);
    }

    @Override
    public boolean isActive() {
        return winData.getSpinResult().isJackpotWon();
    }
}
