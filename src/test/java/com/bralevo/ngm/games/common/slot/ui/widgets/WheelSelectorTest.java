/*
 * Checks WheelSelector from the wheel layout: dragging turns it about a pivot at (150, 150), the
 * chosen index and angle follow the finger, the angle is clamped past the ends, and release snaps
 * to the index's angle and value. pixels paints the wheel into a 300 by 150 image and reads two
 * pixels near its lower corners as ARGB hex, where 0 means transparent.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import static org.junit.Assert.assertEquals;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;

import org.junit.Test;

import playn.core.CanvasImage;
import playn.core.PlayN;
import playn.java.JavaImage;

public class WheelSelectorTest extends SlotUiTest {

    private WheelSelector wheel;

    // Finger 140 px above the pivot, turned by deg degrees.
    private void drag(double deg, int index, double angle) {
        // The finger stays at y 10, 140 px above the pivot, so an x offset of 140 tan(deg) turns
        // it by deg; e.g. 25 degrees puts x near 215.
        Project.move(150 + 140 * (float) Math.tan(Math.toRadians(deg)), 10);
        assertEquals(index, wheel.getIndex());
        assertEquals(Math.toRadians(angle), wheel.getAngle(), 1e-3);
    }

    private String pixels() {
        CanvasImage img = PlayN.graphics().createImage(300, 150);
        wheel.paint(new G2D(img.canvas()));
        return Integer.toHexString(((JavaImage) img).bufferedImage().getRGB(10, 140)) + " "
                + Integer.toHexString(((JavaImage) img).bufferedImage().getRGB(290, 140));
    }

    @Test
    public void dragTurnsWheelClampsPastEndsAndSnapsOnRelease() {
        wheel = create("wheel");
        Project.setRoot(wheel);
        assertEquals(20, wheel.getValue());
        assertEquals("ffdc8c28 ffdc8c28", pixels());

        Project.press(150, 10);
        // At 60 degrees the angle stops at 45 and the index becomes 1; at -60 it stops at -45
        // while the index stays 2.
        drag(60, 1, 45);
        drag(-25, 0, -25);
        drag(25, 2, 25);
        drag(-60, 2, -45);
        Project.release(150, 10);
        // Release snaps from -45 to 30 degrees, the angle of index 2, whose value is 50.
        assertEquals(Math.toRadians(30), wheel.getAngle(), 1e-3);
        assertEquals(50, wheel.getValue());
        // After the turn the lower-left pixel is transparent.
        assertEquals("0 ffdc8c28", pixels());
    }

    @Test
    public void dragTurnsAboutPivotInOffsetViewport() {
        wheel = create("wheel");
        wheel.setViewport(new Bounds(50, 0, 300, 150));
        Project.setRoot(wheel);
        // The pivot (150, 150) is drawn at widget x 100.
        Project.press(100, 10);
        Project.move(100 - 140 * (float) Math.tan(Math.toRadians(25)), 10);
        assertEquals(0, wheel.getIndex());
        assertEquals(Math.toRadians(-25), wheel.getAngle(), 1e-3);
    }

    @Test
    public void builtWithoutSetupShowsWholeSlice() {
        // Without setup, the preferred size is the slice's 300 by 150 and both sampled pixels are
        // transparent.
        wheel = new WheelSelector(Resources.slice("wheel"), new float[] {-30, 0, 30});
        assertEquals(300f, wheel.computePrefWidth(-1), 0);
        assertEquals(150f, wheel.computePrefHeight(-1), 0);
        assertEquals("0 0", pixels());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void getValueFailsForIndexWithoutValue() {
        // Three angles but two values, so index 2 has no value and getValue throws.
        wheel = new WheelSelector(Resources.slice("wheel"), new float[] {-30, 0, 30}, new Integer[] {10, 20});
        assertEquals(20, wheel.getValue());
        wheel.setIndex(2);
        wheel.getValue();
    }
}
