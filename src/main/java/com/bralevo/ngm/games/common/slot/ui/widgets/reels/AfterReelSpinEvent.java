package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Event that carries the reel widget whose spin it reports.
 */
public class AfterReelSpinEvent extends Event {

    private ReelWidget reelWidget;

    public AfterReelSpinEvent(ReelWidget reelWidget) {
        this.reelWidget = reelWidget;
    }

    public ReelWidget getReelWidget() {
        return reelWidget;
    }

    public void setReelWidget(ReelWidget reelWidget) {
        this.reelWidget = reelWidget;
    }
}
