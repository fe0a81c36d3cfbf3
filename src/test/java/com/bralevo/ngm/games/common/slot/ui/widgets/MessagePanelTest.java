/*
 * Checks MessagePanel built from the messages layout: toggling a message shows its panel with its
 * formatted text, switching state swaps in that state's panel and keeps the text, a temporary
 * message covers the normal one until hidden, and each state has its own set of panels.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import static org.junit.Assert.*;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel.Message;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;

import org.junit.Before;
import org.junit.Test;

public class MessagePanelTest extends SlotUiTest {

    private MessagePanel mp;

    @Before
    public void setUp() {
        mp = create("messages");
        // Moving the panel to x 1000 lets shown tell by coordinates whether a panel is placed
        // under mp.
        mp.transform().setTranslation(1000, 0);
    }

    // A panel is a child of mp when mp's offset reaches it.
    private boolean shown(Widget w) {
        // sceneToLocal of scene point (1000, 0) gives local x 0 only when the widget's scene
        // origin is at x 1000; a widget with its origin at 0 would get 1000.
        return w.sceneToLocal(new Point2D(1000, 0)).x() == 0;
    }

    @Test
    public void toggleShowsBasePanel() {
        Widget p = mp.getPanel("press_spin");
        mp.toggle(Message.PRESS_SPIN);
        assertTrue(shown(p));
        assertEquals("Press spin", ((Labeled) p).getText());
    }

    @Test
    public void toggleFormatsText() {
        mp.toggle(Message.AUTO_SPINS_LEFT, "5");
        assertTrue(shown(mp.getPanel("auto_spins_left")));
        assertEquals("5 spins left", mp.getCurrentLabel().getText());
    }

    @Test
    public void stateSwitchKeepsText() {
        mp.toggle(Message.AUTO_SPINS_LEFT, "7");
        Widget old = mp.getPanel("auto_spins_left");
        mp.setState("free");
        assertFalse(shown(old));
        assertTrue(shown(mp.getPanel("auto_spins_left")));
        assertEquals("7 spins left", mp.getCurrentLabel().getText());
    }

    @Test
    public void tempTakesPrecedence() {
        mp.toggle(Message.PRESS_SPIN);
        Widget msg = mp.getPanel("press_spin");
        Widget temp = mp.getPanel("good_luck");
        mp.showTemp(Message.GOOD_LUCK);
        // Toggled while the temp message shows, the normal message stays hidden.
        mp.toggle(Message.AUTO_SPINS_LEFT);
        assertTrue(shown(temp));
        assertFalse(shown(msg));
        mp.toggle(Message.PRESS_SPIN);
        // After hideTemp the last toggle wins: press_spin shows, not auto_spins_left.
        mp.hideTemp();
        assertTrue(shown(msg));
        assertFalse(shown(temp));
    }

    @Test
    public void baseMergedUnderEachState() {
        assertNotNull(mp.getPanel("good_luck"));
        assertNotNull(mp.getPanel("press_spin"));
        mp.setState("free");
        // The "free" state has no good_luck panel but has its own press_spin text.
        assertNull(mp.getPanel("good_luck"));
        assertNotNull(mp.getPanel("auto_spins_left"));
        assertEquals("Free spin", ((Labeled) mp.getPanel("press_spin")).getText());
        mp.setState("#base");
        // After switching to "#base", press_spin is null, unlike in the panel's first state.
        assertNull(mp.getPanel("press_spin"));
    }
}
