/*
 * Checks when TurboPopup decides to offer turbo, from spin and stop presses timed on the engine
 * clock, and how it reports the player's choice through the callback: a button click, or false
 * after a timeout with a fade.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TurboPopupTest extends SlotUiTest {

    private final List<Boolean> answers = new ArrayList<>();

    private final Handler<Boolean> callback = new Handler<Boolean>() {
        public void handle(Boolean turbo) {
            answers.add(turbo);
        }
    };

    private boolean spins(TurboPopup popup, float... gaps) {
        // The first press is at the current time and each gap moves the clock before the next
        // press, so gaps of 2000 and 3000 put three presses within 5000 ms.
        popup.spinPressed();
        for (float gap : gaps) {
            advance(gap);
            popup.spinPressed();
        }
        // Clicks at y 150; x 75 answers true and x 225 answers false.
        return popup.isActivated();
    }

    private void click(TurboPopup popup, float x) {
        popup.show("Turbo?", callback);
        Project.setRoot(popup);
        Project.press(x, 150);
        Project.release(x, 150);
    }

    @Test
    public void detectsThreeSpinsWithinSevenSecondsUnlessTurboWasTouched() {
        // Gaps of 4000 and 4000 span 8000 ms, more than the seven seconds allowed, so the popup is
        // not activated.
        assertFalse(spins((TurboPopup) create("turbo"), 4000, 4000));
        TurboPopup popup = create("turbo");
        assertTrue(spins(popup, 2000, 3000));
        popup.show("Turbo?", callback);
        // Showing the popup clears the activation.
        assertFalse(popup.isActivated());

        popup = create("turbo");
        // Turning turbo on counts as shown, so three quick spins no longer activate it.
        settings.getTurboProperty().setValue(true);
        assertTrue(popup.isShown());
        assertFalse(spins(popup, 2000, 3000));
    }

    @Test
    public void countsStopPressesUntilTwoReelStopsInARow() {
        TurboPopup popup = create("turbo");
        popup.stopPressed();
        popup.stopPressed();
        // Two reel stops in a row reset the count: the stops at 882, 884 and 887, each followed by
        // only one reel stop, reach three and activate it.
        popup.reelsStopped();
        popup.reelsStopped();
        popup.stopPressed();
        popup.reelsStopped();
        popup.stopPressed();
        popup.reelsStopped();
        assertFalse(popup.isActivated());
        popup.stopPressed();
        assertTrue(popup.isActivated());
    }

    @Test
    public void reportsTheAnswerAndHides() {
        TurboPopup popup = create("turbo");
        click(popup, 75);
        click(popup, 225);
        advance(8000);
        assertEquals("[true, false]", answers.toString());
        assertFalse(popup.isVisible());

        popup.show("Turbo?", callback);
        // Unanswered, it fades from 7000 to 8000 ms: at 7500 the opacity is 0.5 with no answer
        // yet, and at 8000 it answers false, hides and resets its opacity to 1.
        advance(7000);
        advance(500);
        assertEquals(0.5f, popup.getOpacity(), 1e-3);
        assertTrue(popup.isVisible());
        assertEquals(2, answers.size());
        advance(500);
        assertEquals("[true, false, false]", answers.toString());
        assertFalse(popup.isVisible());
        assertEquals(1f, popup.getOpacity(), 0);
    }
}
