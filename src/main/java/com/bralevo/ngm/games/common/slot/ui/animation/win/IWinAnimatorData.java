/*
 * Declares the data every win animation section reads: spin result, win frames, symbol animations,
 * game state and UI. AbstractWinAnimator passes each spin result to prepareData before the chain
 * starts, and calls clear() when the chain stops.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.ui.UI;
import com.bralevo.ngm.games.common.slot.ui.widgets.winlines.Rectangle;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.List;
import java.util.Map;

public interface IWinAnimatorData {
    void clear();

    List<Slot> getHiddenSlots(List<Slot> frames, SymbolAnimations.Type specialType);

    List<Slot> getHiddenSlots(Map<Slot, ? extends Widget> specialAnimations);

    IDisplay getDisplay();

    /**
     * WinAnimator checks isBeforeFeature() on this state to decide whether bonus symbols may
     * animate on their own.
     */
    IBaseGameState getGameState();

    Map<Slot, ? extends Widget> getSpecialAnimations();

    Map<Slot, ? extends Widget> getWinAnimations();

    List<RoundWin> getSpecialWins();

    ISpinResult getSpinResult();

    Map<RoundWin, List<Rectangle>> getWinFrames();

    void prepareData(ISpinResult result);

    boolean isNeedHideSymbol(SymbolAnimations.Entry entry);

    boolean isBigWin();

    /**
     * WinAnimator takes the five-of-a-kind animations from this UI's view.
     */
    UI getUI();
}
