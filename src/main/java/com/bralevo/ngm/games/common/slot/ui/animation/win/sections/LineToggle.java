/*
 * Builds a sequence with one step per framed win. Each step holds the win's frame rectangles plus
 * the win animation widgets on its slots, shown for toggleDuration ms, so three wins give three
 * 1500 ms steps. The steps follow the iteration order of getWinFrames.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.Rectangle;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows each win in turn: its frames and the win animations on its slots, held, then hidden.
 */
public class LineToggle extends PlayingSection {

    protected int toggleDuration = 1500;

    public LineToggle(IWinAnimatorData data) {
        super(data);
    }

    @Override
    protected Animation createAnimation() {
        Animation.Sequence sequence = new Animation.Sequence();
        for (Map.Entry<RoundWin, List<Rectangle>> entry : winData.getWinFrames().entrySet()) {
            // A fresh list is built per win from the frames, so adding the animations leaves the
            // map's lists unchanged.
            List<Widget> widgets = new ArrayList<Widget>(entry.getValue());
            for (Slot slot : entry.getKey().getSlots()) {
                Widget animation = winData.getWinAnimations().get(slot);
                // A slot without a win animation adds nothing, and the step keeps only the frames
                // and any other animations.
                if (animation != null) {
                    widgets.add(animation);
                }
            }
            sequence.add(showFor(toggleDuration, widgets));
        }
        return sequence;
    }

    @Override
    public boolean isActive() {
        return !winData.getWinFrames().isEmpty();
    }
}
