/*
 * Checks that a SlotMessageBox hides the main view's parts while it is shown and gives each part
 * its former visibility back when it is hidden. Visibility is read as a 14-character string of 1
 * and 0 in the view order noted on the array, so index 9 is the logo, 12 the marvel panel and 13
 * the five-of-a-kind widget.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import static org.junit.Assert.assertEquals;

import com.bralevo.ngm.games.common.slot.ui.SlotUiTest;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.Widget;

import org.junit.Test;

public class SlotMessageBoxTest extends SlotUiTest {

    // reels, left, right, round buttons, bet, fsb, autoplay, bottom, free spins, logo, reelset,
    // interactions, marvel, five of a kind
    private final Widget[] w = new Widget[14];

    private final IBaseMainView view = new IBaseMainView() {
        public Widget reels() { return w[0]; }
        public Widget leftSideButtons() { return w[1]; }
        public Widget rightSideButtons() { return w[2]; }
        public RoundButtons roundButtons() { return (RoundButtons) w[3]; }
        public Widget betControls() { return w[4]; }
        public Widget fsbControls() { return w[5]; }
        public Widget autoplay() { return w[6]; }
        public Widget bottomContainer() { return w[7]; }
        public Widget freeSpinsElements() { return w[8]; }
        public Widget logo() { return w[9]; }
        public Widget reelset() { return w[10]; }
        public Widget interactionsPanel() { return w[11]; }
        public Widget marvelPanel() { return w[12]; }
        public Widget fiveOAKAnimations() { return w[13]; }
    };

    private String visible() {
        String s = "";
        for (Widget widget : w) {
            s += widget.isVisible() ? "1" : "0";
        }
        return s;
    }

    @Test
    public void hidesViewWhileShownAndRestoresFormerVisibility() {
        for (int i = 0; i < w.length; i++) {
            // Index 3 must be a RoundButtons, as roundButtons casts it.
            w[i] = i == 3 ? new RoundButtons() : new Widget();
        }
        SlotMessageBox box = new SlotMessageBox(view);
        w[9].setVisible(false);
        box.setVisible(true);
        // Shown: every part is hidden except the marvel panel and five-of-a-kind widget; hidden
        // again: the logo, already hidden before, stays hidden at index 9.
        assertEquals("00000000000011", visible());
        box.setVisible(false);
        assertEquals("11111111101111", visible());

        // With marvel_jackpot on, a new box also hides the marvel panel (index 12) while shown,
        // and with the logo visible beforehand every part comes back.
        config.setup(JMM.toObject(JMM.parse("{\"marvel_jackpot\": true}")));
        box = new SlotMessageBox(view);
        w[9].setVisible(true);
        box.setVisible(true);
        assertEquals("00000000000001", visible());
        box.setVisible(false);
        assertEquals("11111111111111", visible());
    }
}
