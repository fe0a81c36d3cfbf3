/*
 * Manages the spin, stop, start and autoplay.stop buttons so that at most one is visible, with the
 * state property holding the id of the visible one. Setting the state hides the old button and
 * shows the new one. Showing or hiding a registered button directly updates the state the other
 * way. The localUpdate flag keeps these two paths from triggering each other. Each button found as
 * a RoundButton also gets an animator chosen by its id.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.DefaultAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.SpinAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.StartAnimator;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.ObjectProperty;

import java.util.HashMap;
import java.util.Map;

public class RoundButtons extends Panel {

    public interface Buttons {
        String SPIN = "spin";
        String STOP = "stop";
        String START = "start";
        String AUTOPLAY_STOP = "autoplay.stop";
    }

    protected boolean initialized;

    /**
     * True while one of the two sync paths is changing visibility or state, so the other path
     * skips its own work instead of recursing.
     */
    protected boolean localUpdate;

    /**
     * Id to button, for the ids found among the children when addButtons ran.
     */
    protected Map<String, Widget> buttons = new HashMap<>();

    protected ObjectProperty<String> state = new ObjectProperty<String>() {
        @Override
        protected void updateValue(String newValue) {
            // Setting the current value again fires no change. The button is therefore re-shown
            // here, in case it was hidden directly. An id with no button shows nothing.
            if (getButton(newValue) != null && newValue.equals(getValue())) {
                getButton(getValue()).setVisible(true);
            }
            super.updateValue(newValue);
        }

        @Override
        protected void fireChange(String vOld, String vNew) {
            // Hiding the old button and showing the new one fires their visibility listeners, and
            // the flag makes those listeners skip. For example, a change from "spin" to "stop"
            // hides spin and shows stop without the state being reset to null in between.
            if (!localUpdate) {
                localUpdate = true;
                if (getButton(vOld) != null) {
                    getButton(vOld).setVisible(false);
                }
                if (getButton(vNew) != null) {
                    getButton(vNew).setVisible(true);
                }
                localUpdate = false;
            }
            super.fireChange(vOld, vNew);
        }
    };

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Buttons are registered only on the first setup; a later setup does not attach a second
        // set of listeners.
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    private void init() {
        addButtons(Buttons.SPIN, Buttons.STOP, Buttons.START, Buttons.AUTOPLAY_STOP);
        // Starts with the spin button as the only visible one.
        toggle(Buttons.SPIN);
    }

    protected void addButtons(String...ids) {
        for (String id : ids) {
            // Ids with no matching child are skipped and never enter the map, so getButton returns
            // null for them.
            Widget btn = lookup(id);
            if (btn != null) {
                btn.setVisible(false);
                if (btn instanceof RoundButton) {
                    ((RoundButton) btn).setButtonAnimator(createButtonAnimator((RoundButton) btn));
                }
                // Making a button visible directly hides the current button and takes over the
                // state. Hiding one directly sets the state to null. For example, with "spin"
                // shown, stop.setVisible(true) hides spin and sets the state to "stop", and the
                // flag stops fireChange from toggling visibility again.
                btn.visibleProperty().addListener(new InvalidationListener<BooleanProperty>() {
                    @Override
                    public void invalidated(BooleanProperty property) {
                        if (!localUpdate) {
                            localUpdate = true;
                            if (property.getValue()) {
                                Widget cur = getCurrent();
                                if (cur != null) {
                                    cur.setVisible(false);
                                }
                                setState(btn.getId());
                            } else {
                                setState(null);
                            }
                            localUpdate = false;
                        }
                    }
                });
                buttons.put(id, btn);
            }
        }
    }

    /**
     * Spin gets SpinAnimator, start and autoplay.stop get StartAnimator, and stop or a button
     * without an id gets DefaultAnimator.
     */
    protected RoundButton.Animator createButtonAnimator(RoundButton btn) {
        String id = btn.getId();
        if (id != null) {
            if (id.equals(Buttons.SPIN)) {
                return new SpinAnimator(btn);
            }
            if (id.equals(Buttons.START) || id.equals(Buttons.AUTOPLAY_STOP)) {
                return new StartAnimator(btn);
            }
        }
        return new DefaultAnimator(btn);
    }

    public Widget getCurrent() {
        return getButton(getState());
    }

    public Widget getButton(String id) {
        return buttons.get(id);
    }

    /**
     * Returns null when the id has no button or its button is not a RoundButton.
     */
    public RoundButton.Animator getAnimator(String id) {
        Widget btn = getButton(id);
        return (btn instanceof RoundButton) ? ((RoundButton) btn).getButtonAnimator() : null;
    }

    public void toggle(String id) {
        setState(id);
    }

    public ObjectProperty<String> stateProperty() {
        return state;
    }

    public String getState() {
        return stateProperty().getValue();
    }

    public void setState(String state) {
        stateProperty().setValue(state);
    }

    public boolean isSnapToPixel() {
        return false;
    }

}
