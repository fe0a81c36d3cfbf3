package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired when a falling symbol lands and the reel rolls back.
 */
public class ReelRollBackEvent extends Event {

    private static final ReelRollBackEvent instance = new ReelRollBackEvent();

    public static ReelRollBackEvent getInstance() {
        return instance;
    }
}
