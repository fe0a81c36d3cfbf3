package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.animation.win.WinAnimationSection;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Section that plays an animation on the engine clock, then ends and starts the next section.
 * Stopping it ends the animation and hides what it showed.
 */
public abstract class PlayingSection extends WinAnimationSection {

    protected Animation animation = new Animation.Noop();

    /**
     * Widgets shown by showFor and not yet hidden.
     */
    protected List<Widget> shown = new ArrayList<>();

    public PlayingSection(IWinAnimatorData data) {
        super(data);
    }

    /**
     * What the section plays this time.
     */
    protected abstract Animation createAnimation();

    @Override
    protected void startAnimation() {
        super.startAnimation();
        animation = new Animation.Sequence(createAnimation(), new Animation.Action() {
            @Override
            public void run() {
                finishAnimation();
                runNext();
            }
        });
        animation.start();
    }

    @Override
    public void stop() {
        if (animation.isActive()) {
            animation.stop();
            clear();
        }
        super.stop();
    }

    /**
     * Ends what the animation left on screen.
     */
    protected void clear() {
        setVisible(new ArrayList<>(shown), false);
    }

    /**
     * Shows the widgets, holds them for the duration, then hides them.
     */
    protected Animation showFor(int duration, final Collection<? extends Widget> widgets) {
        return new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        setVisible(widgets, true);
                    }
                },
                new Animation.Delay(duration),
                new Animation.Action() {
                    @Override
                    public void run() {
                        setVisible(widgets, false);
                    }
                });
    }

    protected void setVisible(Collection<? extends Widget> widgets, boolean visible) {
        for (Widget widget : widgets) {
            widget.setVisible(visible);
            if (visible) {
                shown.add(widget);
            } else {
                shown.remove(widget);
            }
        }
    }
}
