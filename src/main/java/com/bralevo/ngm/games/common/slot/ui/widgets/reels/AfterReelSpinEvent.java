/*
 * Event that carries the reel widget it concerns, which handlers can read or replace.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.events.Event;

public class AfterReelSpinEvent extends Event {

    private AbstractReel reelWidget;

    public AfterReelSpinEvent(AbstractReel reelWidget) {
        this.reelWidget = reelWidget;
    }

    public AbstractReel getReelWidget() {
        return reelWidget;
    }

    public void setReelWidget(AbstractReel reelWidget) {
        this.reelWidget = reelWidget;
    }
}
