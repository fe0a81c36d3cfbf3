package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;

/**
 * Before a feature, plays the special wins of symbols that have a free-spins animation.
 */
public class FreeSpinsSymbolsAnimation extends FeatureSymbolsAnimation {

    public FreeSpinsSymbolsAnimation(IWinAnimatorData data) {
        super(data, SymbolAnimations.Type.FREE_SPINS);
    }
}
