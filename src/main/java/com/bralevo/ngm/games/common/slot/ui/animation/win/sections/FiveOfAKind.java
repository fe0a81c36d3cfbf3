/*
 * Shows the one widget given to the constructor for showDuration ms (2000) when any framed win
 * covers at least COUNT slots.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.Collections;

/**
 * When a win covers five or more slots, shows its widget for a while.
 */
public class FiveOfAKind extends PlayingSection {

    protected static final int COUNT = 5;

    protected int showDuration = 2000;

    protected Widget widget;

    public FiveOfAKind(IWinAnimatorData data, Widget widget) {
        super(data);
        this.widget = widget;
    }

    @Override
    protected Animation createAnimation() {
        return showFor(showDuration, Collections.singletonList(widget));
    }

    @Override
    public boolean isActive() {
        // Only the wins in getWinFrames are checked, and one is enough: wins of 3 and 5 slots make
        // the section active.
        for (RoundWin win : winData.getWinFrames().keySet()) {
            if (win.getSlots().size() >= COUNT) {
                return true;
            }
        }
        return false;
    }
}
