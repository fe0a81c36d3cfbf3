/*
 * Builds the base-game message box, passing the reels, the side and round buttons, the bet,
 * free-spin bonus and autoplay controls, the containers, the logo and the interactions panel to
 * addWidgetsToHide. The Marvel panel is passed only when the game config supports that jackpot.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.core.ui.CustomMessageBox;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;

public class SlotMessageBox extends CustomMessageBox {

    public SlotMessageBox(IBaseMainView view) {
        super(view);
        addWidgetsToHide(view.reels());
        addWidgetsToHide(view.leftSideButtons(), view.rightSideButtons(), view.roundButtons(),
                view.betControls(), view.fsbControls(), view.autoplay(), view.bottomContainer());
        addWidgetsToHide(view.freeSpinsElements());
        addWidgetsToHide(view.logo(), view.reelset(),view.interactionsPanel());
        if (SlotGame.config().isMarvelJackpotSupported()){
            addWidgetsToHide(view.marvelPanel());
        }
    }

}
