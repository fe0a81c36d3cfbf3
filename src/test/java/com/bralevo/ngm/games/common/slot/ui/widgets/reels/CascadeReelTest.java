/*
 * Exercises CascadeReel through painting, sizing, spin and stop, blow-ups with cascading waves,
 * cancelling and symbol edits, advancing simulated time with advance(ms) and checking sequences,
 * transforms and fired events. listen stores the reel under test in a shared field and records
 * every event it fires as a string in log, so each test can compare a whole event order with one
 * equals. ids, images and paint turn displayed symbols, slice names and drawn images into lists
 * for the same kind of comparison. Call listen before ids, since both ids and the log handler read
 * the reel field.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.concurrent.Handler;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;
import playn.java.JavaImage;

public class CascadeReelTest extends SlotUiTest {

    private CascadeReel reel;
    private final List<String> log = new ArrayList<>();
    private final List<Image> drawn = new ArrayList<>();

    /**
     * Also hooks up the rotation config from the shared test config. Log entries are the animation
     * type, "bump" plus a position, or the simple class name of any other event.
     */
    private CascadeReel listen(CascadeReel r) {
        reel = r;
        reel.setRotationConfig(config.getReelsConfig().getRotationConfig());
        reel.addEventHandler(Event.class, new Handler<Event>() {
            @Override
            public void handle(Event e) {
                if (e instanceof AnimationEvent) {
                    // isSpinning is read when the event fires, so "START!" means the reel was
                    // already spinning at start, and a bare "STOP" means spinning had ended.
                    log.add(((AnimationEvent) e).getType() + (reel.isSpinning() ? "!" : ""));
                } else if (e instanceof CascadeReel.SymbolBumpEvent) {
                    log.add("bump" + ((CascadeReel.SymbolBumpEvent) e).getPosition());
                } else {
                    log.add(e.getClass().getSimpleName());
                }
            }
        });
        return reel;
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (CascadeReel.CascadeSymbol s : reel.getDisplayedSymbols()) {
            ids.add(s.getSymbolId());
        }
        return ids;
    }

    private List<Image> images(String... names) {
        List<Image> list = new ArrayList<>();
        for (String n : names) {
            // A null name stands for the error image, so expectations can include the image
            // painted when there is no strip.
            list.add(n == null ? G2D.errorImage() : Resources.slice(n).getImage());
        }
        return list;
    }

    /**
     * The 150x300 canvas matches the reel's bounds. drawn is cleared first so it holds only this
     * call's images, and both drawImage overloads record them. The cast to JavaImage needs the
     * Java PlayN backend.
     */
    private BufferedImage paint(CascadeReel r) {
        CanvasImage img = PlayN.graphics().createImage(150, 300);
        drawn.clear();
        r.paint(new G2D(img.canvas()) {
            @Override
            public void drawImage(Image i, float x, float y, float w, float h) {
                drawn.add(i);
                super.drawImage(i, x, y, w, h);
            }

            @Override
            public void drawImage(Image i, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
                drawn.add(i);
                super.drawImage(i, dx, dy, dw, dh, sx, sy, sw, sh);
            }
        });
        return ((JavaImage) img).bufferedImage();
    }

    @Test
    public void paintsStripSymbolsInRowsUnderForegroundOrErrorWithoutStrip() {
        listen(create("reel"));
        assertEquals(asList(0, 1, 2, 3, 1), reel.getRealSequence());
        assertEquals(asList(0, 1, 2), ids());
        BufferedImage px = paint(reel);
        // The mask drops alpha. Rows are 100 px tall, so y = 50, 150 and 250 sample the centres of
        // the three visible rows; the foreground frame is drawn last.
        assertEquals(0x3C3CC8, px.getRGB(75, 50) & 0xFFFFFF);
        assertEquals(0x3CC83C, px.getRGB(75, 150) & 0xFFFFFF);
        assertEquals(0xC83C3C, px.getRGB(75, 250) & 0xFFFFFF);
        assertEquals(images("sym0", "sym1", "sym2", "reel_frame"), drawn);

        CascadeReel none = new CascadeReel();
        // Built straight from JSON with no strip, so getSequence is null and paint falls back to
        // the error image before the foreground.
        none.setup(JMM.parse("{\"bounds\": [0, 0, 150, 300], \"reel_id\": 9, \"foreground\": \"reel_frame\"}"));
        assertNull(none.getSequence());
        paint(none);
        assertEquals(images(null, "reel_frame"), drawn);
    }

    @Test
    public void sizesFollowSymbolSlicesAndVisibleCount() {
        listen(create("reel"));
        // 150 wide over 300 high gives 0.5. A width of 75 then asks for 75 / 0.5 = 150 high, and a
        // height of 200 gives 200 * 0.5 = 100 wide; -1 yields the natural size.
        assertEquals(0.5f, reel.getAspectRatio(), 1e-6);
        assertEquals(300, reel.computePrefHeight(-1), 1e-3);
        assertEquals(150, reel.computePrefWidth(-1), 1e-3);
        assertEquals(150, reel.computePrefHeight(75), 1e-3);
        assertEquals(100, reel.computePrefWidth(200), 1e-3);
    }

    @Test
    public void spinDropsOutAndStopFallsNewSequenceWithBumps() {
        listen(create("reel"));
        reel.spin();
        assertEquals(asList("START!"), log);
        advance(5);
        assertTrue(reel.getDisplayedSymbols().get(0).transform().ty() > 0);
        advance(200);
        assertTrue(reel.getDisplayedSymbols().isEmpty());

        reel.setSequence(new ArrayList<>(asList(3, 2, 1)));
        reel.stop(100);
        // The new sequence must not replace the old five-symbol strip until the full 100 ms stop
        // delay has passed.
        advance(99);
        assertEquals(5, reel.getRealSequence().size());
        advance(1);
        assertEquals(asList(3, 2, 1), reel.getRealSequence());
        assertEquals(asList(3, 2, 1), ids());
        CascadeReel.CascadeSymbol first = reel.getDisplayedSymbols().get(0);
        CascadeReel.CascadeSymbol second = reel.getDisplayedSymbols().get(1);
        // The first symbol starts three 100 px rows above its place. The second stays hidden until
        // its turn.
        assertEquals(-300, first.transform().ty(), 1e-3);
        assertFalse(second.isVisible());
        // speed 2 px/ms, acceleration 2 px/ms² on 100 px rows
        advance(4);
        // Distance is 2·t + 2·t²/2: at 4 ms 8 + 16 = 24, so -300 + 24 = -276; at 8 ms 16 + 64 =
        // 80, giving -220.
        assertEquals(-276, first.transform().ty(), 1e-3);
        assertTrue(first.isCanBlur());
        advance(4);
        assertEquals(-220, first.transform().ty(), 1e-3);
        advance(12);
        // By 20 ms the distance (40 + 400) exceeds 300, so the symbol has landed; it is bumping
        // (scaled) and no longer blurred.
        assertTrue(first.transform().scaleX() > 1.1f);
        assertFalse(first.isCanBlur());
        advance(80);
        assertTrue(second.getOpacity() < 0.5f);
        assertTrue(reel.isSpinning());
        assertFalse(log.contains("STOP"));
        advance(300);
        // The rollback event comes between the first bump and the rest. STOP has no "!" because
        // spinning has ended by then.
        assertEquals(asList("START!", "bump2", "ReelRollBackEvent", "bump1", "bump0", "STOP"), log);
        assertEquals(1, first.transform().scaleX(), 1e-6);
        assertEquals(1, second.getOpacity(), 1e-6);
    }

    @Test
    public void blowUpAllThenNextWaveFillsFromSequenceAndProvider() {
        listen(create("reel"));
        reel.setSymbolProvider(asList(0, 2).iterator());
        reel.blowUp(asList(0, 1, 2));
        assertTrue(reel.getDisplayedSymbols().isEmpty());
        // Blowing up all three rows drops the first three strip entries. nextWave then takes only
        // the one symbol still missing (0) from the provider, leaving 2 unused.
        assertEquals(asList(3, 1), reel.getRealSequence());
        reel.nextWave();
        assertEquals(asList(3, 1, 0), reel.getRealSequence());
        assertEquals(asList(3, 1, 0), ids());
        advance(1000);
        assertEquals(asList("BlowUpEvent", "START!", "bump2", "ReelRollBackEvent", "bump1", "bump0", "STOP"), log);
    }

    @Test
    public void cancelStopsAndRefillsThenSymbolsEditedByTopPosition() {
        listen(create("reel"));
        reel.setSequence(new ArrayList<>(asList(3, 2, 1)));
        reel.spin();
        advance(50);
        reel.cancel();
        // Cancelling after 50 ms fires STOP at once. It restores the old symbols and the
        // five-entry sequence, and later time fires nothing more.
        assertEquals(asList("START!", "STOP"), log);
        assertEquals(asList(0, 1, 2), ids());
        assertEquals(5, reel.getSequence().size());
        advance(1000);
        assertEquals(2, log.size());
        assertEquals(0, reel.getDisplayedSymbols().get(2).transform().ty(), 1e-6);

        // Position p addresses displayed index 2 - p in this three-row reel. Position 5 is out of
        // range and changes nothing.
        reel.hideSymbol(0);
        reel.hideSymbol(5);
        assertFalse(reel.getDisplayedSymbols().get(2).isVisible());
        assertTrue(reel.getDisplayedSymbols().get(0).isVisible());
        reel.showSymbol(0);
        assertTrue(reel.getDisplayedSymbols().get(2).isVisible());
        reel.replaceSymbol(2, 3);
        assertEquals(asList(3, 1, 2), ids());
    }

    @Test
    public void removeFromSequenceShiftsAndInvalidStateAddsNothing() {
        listen(create("reel"));
        reel.sequence = new ArrayList<>(asList(5, 6, 7, 8));
        // Indexes refer to the original list whatever their order: removing 2 and 0 from 5,6,7,8
        // leaves 6,8. The out-of-range 9 is ignored.
        reel.removeFromSequence(new ArrayList<>(asList(2, 0, 9)));
        assertEquals(asList(6, 8), reel.sequence);

        // With one displayed symbol removed and a one-entry sequence, getMoreSymbols returns
        // nothing and leaves the sequence and provider unread.
        reel.getDisplayedSymbols().remove(0);
        reel.sequence = new ArrayList<>(asList(1));
        reel.setSymbolProvider(asList(3).iterator());
        assertTrue(reel.getMoreSymbols().isEmpty());
        assertEquals(asList(1), reel.sequence);
    }

    @Test(expected = IllegalArgumentException.class)
    public void reelIdWithoutReelsConfigIsRejected() {
        // Loads a project whose game has no reels config, so a reel_id cannot be resolved.
        Project.load(JMM.parse("{\"game\": {}}"));
        new CascadeReel().setup(JMM.parse("{\"reel_id\": 1}"));
    }

    @Test
    public void blowUpReportsBumpsOnlyForSymbolsThatFell() {
        listen(create("reel"));
        reel.blowUp(asList(2));
        assertEquals(asList(1, 2), ids());
        assertEquals(asList(1, 2, 3, 1), reel.getRealSequence());
        // Only the symbols that fell into the gap move. The second displayed symbol starts one row
        // above its place, and bumps are logged just for positions 2 and 1, with no spin START or
        // STOP.
        assertEquals(-100, reel.getDisplayedSymbols().get(1).transform().ty(), 1e-3);
        advance(1000);
        assertEquals(asList("BlowUpEvent", "bump2", "ReelRollBackEvent", "bump1"), log);
    }
}
