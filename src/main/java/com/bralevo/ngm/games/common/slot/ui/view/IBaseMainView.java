package com.bralevo.ngm.games.common.slot.ui.view;

import com.bralevo.ngm.games.common.core.ui.view.IMainView;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButtons;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * The slot game's main view, implemented by the game.
 */
public interface IBaseMainView extends IMainView {

    Widget reels();

    Widget leftSideButtons();

    Widget rightSideButtons();

    RoundButtons roundButtons();

    Widget betControls();

    Widget fsbControls();

    Widget autoplay();

    Widget bottomContainer();

    Widget freeSpinsElements();

    Widget logo();

    Widget reelset();

    Widget interactionsPanel();

    Widget marvelPanel();

    /**
     * Shown for a win of five of a kind.
     */
    Widget fiveOAKAnimations();
}
