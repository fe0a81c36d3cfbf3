/*
 * A multistate panel button that runs press, release, cancel, show and hide animations from an
 * optional Animator it is given. Touch interactions and clicks each start the matching animation,
 * with any running animation stopped first. Changing visibility stops the animation and resets the
 * animator. Child lookups read the widget of the current state.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;
import com.bralevo.utils.concurrent.Handler;

public class RoundButton extends MultistatePanel {

    public interface Animator {

        void reset();

        IAnimation show();

        IAnimation hide();

        IAnimation press();

        IAnimation release();

        IAnimation cancel();
    }

    protected Animator animator;

    public RoundButton() {
        // A completed click plays the release animation; it does nothing when no animator is set.
        addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                if (animator != null) {
                    setAnimation(animator.release());
                    startAnimation();
                }
            }
        });
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
    }

    public void setButtonAnimator(Animator animator) {
        this.animator = animator;
    }

    public Animator getButtonAnimator() {
        return animator;
    }

    public Widget getBack() {
        return getWidget("back", this);
    }

    public Widget getShine() {
        return getWidget("shine", null);
    }

    public Widget getIcon() {
        return getWidget("icon", null);
    }

    /**
     * Searches only the widget of the current state, and only when that widget is a parent.
     * Otherwise it returns the fallback: the button itself for the back, null for the shine and
     * icon.
     */
    protected Widget getWidget(String id, Widget def) {
        return (getCurrent() instanceof ParentWidget) ? ((ParentWidget) getCurrent()).lookup(id) : def;
    }

    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        super.onInteractionStart(event);
        if (animator != null) {
            setAnimation(animator.press());
            startAnimation();
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        // The cancel animation is started before the base class ends the interaction, whereas for
        // a cancelled interaction it is started after.
        if (animator != null) {
            setAnimation(animator.cancel());
            startAnimation();
        }
        super.onInteractionEnd(event);
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
        if (animator != null) {
            setAnimation(animator.cancel());
            startAnimation();
        }
    }

    @Override
    public void setVisible(boolean v) {
        // The animation is stopped and the animator reset before the visibility changes, so a
        // hidden or re-shown button begins from the animator's reset state.
        stopAnimation();
        if (animator != null) {
            animator.reset();
        }
        super.setVisible(v);
    }

    @Override
    protected void setAnimation(IAnimation animation) {
        // Stops the previous animation before it is replaced.
        if (getAnimation() != null) {
            getAnimation().stop();
        }
        super.setAnimation(animation);
    }
}
