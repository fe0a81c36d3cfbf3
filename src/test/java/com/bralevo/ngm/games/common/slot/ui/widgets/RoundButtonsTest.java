/*
 * Checks RoundButtons from the buttons layout: only one button shows at a time and the panel state
 * follows whichever is visible, each id gets its animator, and the spin button's press, release,
 * cancel and reset timings run on the engine clock. Pointer events go through Project with rb as
 * the root, so (50, 50) lands on the spin button and (500, 50) lands outside it.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import static org.junit.Assert.*;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.DefaultAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.SpinAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.widget.button.StartAnimator;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;

import org.junit.Before;
import org.junit.Test;

public class RoundButtonsTest extends SlotUiTest {

    private RoundButtons rb;
    private RoundButton spin;

    @Before
    public void setUp() {
        rb = create("buttons");
        spin = (RoundButton) rb.getButton("spin");
        // Without this, Project.press would not reach the buttons.
        Project.setRoot(rb);
    }

    private boolean shown(String id) {
        return rb.getButton(id).isVisible();
    }

    @Test
    public void oneButtonShownAtATime() {
        assertEquals("spin", rb.getState());
        assertTrue(shown("spin"));
        // Starts with spin showing and the other three ids hidden.
        assertFalse(shown("stop") || shown("start") || shown("autoplay.stop"));
        rb.toggle("stop");
        assertTrue(shown("stop"));
        assertFalse(shown("spin"));
    }

    @Test
    public void showingDirectlySetsState() {
        rb.getButton("start").setVisible(true);
        // Making a button visible directly, not through toggle, also changes the state and hides
        // the others.
        assertEquals("start", rb.getState());
        assertFalse(shown("spin"));
    }

    @Test
    public void idWithoutButtonShowsNone() {
        rb = new RoundButtons();
        // A panel whose only child is stop: the state still starts as "spin", toggling to stop
        // shows it, and toggling back to spin hides stop with no button to show.
        rb.setup(JMM.parse("{\"children\": [{\"type\": \"" + RoundButton.class.getName()
                + "\", \"id\": \"stop\"}]}"));
        assertEquals("spin", rb.getState());
        rb.toggle("stop");
        assertTrue(shown("stop"));
        rb.toggle("spin");
        assertFalse(shown("stop"));
    }

    @Test
    public void animatorsById() {
        assertEquals(SpinAnimator.class, rb.getAnimator("spin").getClass());
        assertEquals(StartAnimator.class, rb.getAnimator("start").getClass());
        // autoplay.stop gets the same animator type as start; stop, with no match here, gets
        // DefaultAnimator.
        assertEquals(StartAnimator.class, rb.getAnimator("autoplay.stop").getClass());
        assertEquals(DefaultAnimator.class, rb.getAnimator("stop").getClass());
    }

    @Test
    public void pressGrowsBackAndShine() {
        Project.press(50, 50);
        // The shine rises linearly over 150 ms: 0.5 at 75, full at 150, when the back is scaled to
        // 1.05 and the icon turned -45 degrees.
        advance(75);
        assertEquals(0.5f, spin.getShine().getOpacity(), 1e-4);
        advance(75);
        assertEquals(1f, spin.getShine().getOpacity(), 1e-4);
        assertEquals(1.05f, spin.getBack().transform().scaleX(), 1e-4);
        assertEquals(Math.toRadians(-45), spin.getIcon().transform().rotation(), 1e-4);
    }

    @Test
    public void clickHidesAfterRelease() {
        Project.press(50, 50);
        advance(150);
        Project.release(50, 50);
        // The button stops taking input as soon as it is released, stays visible for 450 ms, then
        // hides, and the state becomes null.
        assertFalse(spin.isInteractiveAndVisible());
        advance(449);
        assertTrue(spin.isVisible());
        advance(1);
        assertFalse(spin.isVisible());
        assertNull(rb.getState());
        // hidden directly, so the same id again re-shows it at rest
        rb.toggle("spin");
        assertTrue(spin.isInteractiveAndVisible());
        assertEquals(1f, spin.getOpacity(), 0);
        assertEquals(1f, spin.getBack().getOpacity(), 0);
    }

    @Test
    public void releaseOutsideCancels() {
        Project.press(50, 50);
        advance(60);
        // A release outside cancels: the shine, raised for 60 ms, is expected to fade to 0 exactly
        // 60 ms later, with the back back to scale 1 and the button still usable.
        Project.release(500, 50);
        advance(59);
        assertTrue(spin.getShine().getOpacity() > 0);
        advance(1);
        assertEquals(0f, spin.getShine().getOpacity(), 1e-4);
        assertEquals(1f, spin.getBack().transform().scaleX(), 1e-4);
        assertTrue(spin.isInteractiveAndVisible());
    }

    @Test
    public void hidingResetsPressedPose() {
        Project.press(50, 50);
        advance(100);
        // Hiding the button mid-press resets its shine, back and icon to rest within 100 ms.
        rb.toggle("stop");
        advance(100);
        assertEquals(0f, spin.getShine().getOpacity(), 0);
        assertTrue(spin.getBack().transform().isIdentity());
        assertTrue(spin.getIcon().transform().isIdentity());
    }

    @Test
    public void startShowAndHide() {
        RoundButton start = (RoundButton) rb.getButton("start");
        RoundButton.Animator a = start.getButtonAnimator();
        // show takes 200 ms and makes the button usable only at its end; hide blocks input at once
        // and hides it after 200 ms, leaving the state null.
        a.show().start();
        assertEquals("start", rb.getState());
        advance(199);
        assertTrue(start.isVisible());
        assertFalse(start.isInteractiveAndVisible());
        advance(1);
        assertTrue(start.isInteractiveAndVisible());
        assertEquals(1f, start.getOpacity(), 1e-4);
        a.hide().start();
        assertFalse(start.isInteractiveAndVisible());
        advance(200);
        assertFalse(start.isVisible());
        assertNull(rb.getState());
    }
}
