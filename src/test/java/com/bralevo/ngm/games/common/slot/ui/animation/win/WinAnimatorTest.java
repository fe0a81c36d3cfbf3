/*
 * Drives WinAnimator with a hand-built Data that serves as both its data source and its spin
 * result, and with a view that returns one plain widget for most parts. Tracked widgets log each
 * visibility change as name+ or name- with the engine time, and the finish handler logs end, so
 * each test compares one log string with the expected timeline. The clock moves only through
 * advance and run, which steps 100 ms at a time.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

import static org.junit.Assert.*;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.ActionSection;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButtons;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.Rectangle;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class WinAnimatorTest extends SlotUiTest {

    private StringBuilder out = new StringBuilder();
    private Data data = new Data();
    private Widget plain = new Widget(), marvel = new Widget();
    /**
     * Created with its listener in place, so the five-of-a-kind run logs 5oak+ and 5oak-.
     */
    private Widget fiveOak = track(new Widget(), "5oak");
    private RoundButtons buttons;
    private WinAnimator animator;
    /**
     * Counts GameContext.animationFinished calls; the stop test expects one.
     */
    private int finished;

    private class Data implements IWinAnimatorData, ISpinResult {
        /**
         * specials is a LinkedHashMap, so bonus comes before fs in the log.
         */
        Map<Slot, Widget> wins = new HashMap<>(), specials = new LinkedHashMap<>();
        /**
         * Insertion order keeps fA, the five-reel win, ahead of fB in the line timeline.
         */
        Map<RoundWin, List<Rectangle>> frames = new LinkedHashMap<>();
        List<RoundWin> specialWins = new ArrayList<>();
        boolean jackpot;
        ISpinResult prepared;
        /**
         * The view returns the buttons field at call time, so it sees the buttons made in setUp
         * even though Data is built first, as a field.
         */
        UI ui = new UI(new IBaseMainView() {
            public Widget reels() { return plain; }
            public Widget leftSideButtons() { return plain; }
            public Widget rightSideButtons() { return plain; }
            public RoundButtons roundButtons() { return buttons; }
            public Widget betControls() { return plain; }
            public Widget fsbControls() { return plain; }
            public Widget autoplay() { return plain; }
            public Widget bottomContainer() { return plain; }
            public Widget freeSpinsElements() { return plain; }
            public Widget logo() { return plain; }
            public Widget reelset() { return plain; }
            public Widget interactionsPanel() { return plain; }
            public Widget marvelPanel() { return marvel; }
            public Widget fiveOAKAnimations() { return fiveOak; }
        });

        public void clear() {
            wins.clear();
            specials.clear();
            frames.clear();
            specialWins.clear();
        }
        public List<Slot> getHiddenSlots(List<Slot> f, SymbolAnimations.Type t) { return null; }
        public List<Slot> getHiddenSlots(Map<Slot, ? extends Widget> m) { return null; }
        public IDisplay getDisplay() { return null; }
        /**
         * The test itself is the game state, so setting beforeFeature or autoPlay in a test steers
         * the animator.
         */
        public IBaseGameState getGameState() { return WinAnimatorTest.this; }
        public Map<Slot, ? extends Widget> getSpecialAnimations() { return specials; }
        public Map<Slot, ? extends Widget> getWinAnimations() { return wins; }
        public List<RoundWin> getSpecialWins() { return specialWins; }
        public ISpinResult getSpinResult() { return this; }
        public Map<RoundWin, List<Rectangle>> getWinFrames() { return frames; }
        public void prepareData(ISpinResult r) { prepared = r; }
        public boolean isNeedHideSymbol(SymbolAnimations.Entry e) { return false; }
        public boolean isBigWin() { return false; }
        public UI getUI() { return ui; }
        public boolean isJackpotWon() { return jackpot; }
    }

    @Before
    public void setUp() {
        // Replaced before each test so finished counts only that test's calls.
        GameContext.set(new GameContext() {
            public void animationFinished() { finished++; }
        });
        buttons = create("buttons");
        animator = animator();
    }

    private WinAnimator animator() {
        WinAnimator a = new WinAnimator(data);
        a.setFinishHandler(new Runnable() {
            public void run() { log("end"); }
        });
        return a;
    }

    private void log(String s) {
        // The time is cut to whole ms, e.g. "end@11300".
        out.append(s).append('@').append((int) Project.now()).append(' ');
    }

    /** Hides the widget and logs its visibility changes from now on. */
    private <T extends Widget> T track(T w, final String name) {
        // Hidden before the listener is added, so this first hide is not logged.
        w.setVisible(false);
        w.visibleProperty().addListener(new InvalidationListener<BooleanProperty>() {
            public void invalidated(BooleanProperty p) { log(name + (p.getValue() ? "+" : "-")); }
        });
        return w;
    }

    /** A win over reels 0..count-1 of the row, with one tracked frame. */
    private void win(int symbol, int row, int count, String frame) {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            slots.add(new Slot(i, row));
        }
        // Each win gets one tracked Rectangle as its only frame.
        data.frames.put(new RoundWin(symbol, slots), Arrays.asList(track(new Rectangle(), frame)));
    }

    private void special(int symbol, int reel, String name) {
        // Every special sits on row 2 of its reel.
        Slot slot = new Slot(reel, 2);
        data.specialWins.add(new RoundWin(symbol, Arrays.asList(slot)));
        data.specials.put(slot, track(new Widget(), name));
    }

    /** Wins of five and three, bonus and free-spins wins, autoplay on, a feature next. */
    private void fillSpin() {
        beforeFeature = true;
        autoPlay = true;
        // Hides the spin button before tracking it, so it returning after the line wins logs
        // spin+.
        buttons.toggle(RoundButtons.Buttons.STOP);
        track(buttons.getButton(RoundButtons.Buttons.SPIN), "spin");
        win(1, 0, 5, "fA");
        win(0, 1, 3, "fB");
        // a sits on reel 4 of row 0, inside fA's slots, and is logged with fA; b sits on reel 2 of
        // row 1, inside fB's.
        data.wins.put(new Slot(4, 0), track(new Widget(), "a"));
        data.wins.put(new Slot(2, 1), track(new Widget(), "b"));
        special(2, 0, "bonus");
        special(3, 1, "fs");
    }

    private void run(int ms) {
        // Steps of 100 ms; 3300 gives 33 steps, and a value that is not a multiple of 100 rounds
        // up to the next step.
        for (int t = 0; t < ms; t += 100) {
            advance(100);
        }
    }

    @Test
    public void playsActiveSectionsInChainOrderThenFinishHandler() {
        fillSpin();
        animator.prepare(data);
        assertSame(data, data.prepared);
        animator.start();
        run(20000);
        // Trace: a 300 ms wait, 5oak for 2000, both specials together for 2000, then each line
        // with its win animation for 1500 (4300 to 5800, 5800 to 7300), then spin returns and each
        // special alone for 2000, ending at 11300.
        assertEquals("5oak+@300 5oak-@2300 bonus+@2300 fs+@2300 bonus-@4300 fs-@4300 fA+@4300 a+@4300 "
                + "fA-@5800 a-@5800 fB+@5800 b+@5800 fB-@7300 b-@7300 spin+@7300 bonus+@7300 "
                + "bonus-@9300 fs+@9300 fs-@11300 end@11300 ", out.toString());
        // Nothing won, no feature next: every section is skipped.
        out.setLength(0);
        data.clear();
        beforeFeature = false;
        animator.start();
        // With no wins and beforeFeature false, end is logged at once, at the time already
        // reached.
        assertEquals("end@20000 ", out.toString());
    }

    @Test
    public void stopEndsEverySectionClearsDataAndReportsTheEnd() {
        fillSpin();
        animator.start();
        // 3300 falls inside the specials' 2300 to 4300 span.
        run(3300);
        assertTrue(animator.isAnimating());
        animator.stop();
        assertFalse(animator.isAnimating());
        assertTrue(data.frames.isEmpty());
        assertEquals(1, finished);
        run(20000);
        // Stopping hides the specials at 3300 and nothing is logged afterwards, not even end.
        assertTrue(out.toString().endsWith("bonus+@2300 fs+@2300 bonus-@3300 fs-@3300 "));
    }

    @Test
    public void featureSymbolAnimationOnlyBeforeFeatureAndWhenIdle() {
        special(2, 0, "bonus");
        special(3, 1, "fs");
        animator.startFeatureSymbolAnimation();
        run(1000);
        assertEquals("", out.toString());
        beforeFeature = true;
        // Starts at 1000; the second call at 1100 adds nothing to the log, and the specials play
        // one after another for 2000 each.
        animator.startFeatureSymbolAnimation();
        run(100);
        animator.startFeatureSymbolAnimation();
        run(20000);
        assertEquals("bonus+@1000 bonus-@3000 fs+@3000 fs-@5000 end@5000 ", out.toString());
    }

    @Test
    public void insertAfterAndRemoveEditTheChain() {
        win(0, 1, 3, "fB");
        animator.delayBeforeAnimation.insertAfter(new ActionSection(new Runnable() {
            public void run() { log("x"); }
        }));
        // The first remove returns the section; once it is out of the chain, and for the animator
        // itself, remove gives null.
        assertSame(animator.lineToggle, animator.remove(animator.lineToggle));
        assertNull(animator.remove(animator.lineToggle));
        assertNull(animator.remove(animator));
        animator.start();
        run(20000);
        // With the line section removed, fB is never shown and x runs straight after the 300 ms
        // wait.
        assertEquals("x@300 end@300 ", out.toString());
    }

    @Test
    public void jackpotScalesMarvelPanelOnlyWhenSupportedAndWon() {
        data.jackpot = true;
        // Without marvel_jackpot in the config, this animator ends at once (end@0) and leaves the
        // marvel panel untouched.
        animator.start();
        assertTrue(marvel.transform().isIdentity());
        config.setup(JMM.toObject(JMM.parse("{\"marvel_jackpot\": true}")));
        // Built after the config change.
        WinAnimator jackpot = animator();
        jackpot.start();
        advance(250);
        assertEquals(1.1f, marvel.transform().m00, 1e-4f);
        // Stopping resets the panel's transform and logs no end; the restart at 250 ends at 1250,
        // so the jackpot run lasts 1000 ms.
        jackpot.stop();
        assertTrue(marvel.transform().isIdentity());
        jackpot.start();
        run(2000);
        data.jackpot = false;
        jackpot.start();
        assertEquals("end@0 end@1250 end@2250 ", out.toString());
    }
}
