package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;

/**
 * Before a feature, plays the special wins of symbols that have a bonus animation.
 */
public class BonusSymbolsAnimation extends FeatureSymbolsAnimation {

    public BonusSymbolsAnimation(IWinAnimatorData data) {
        super(data, SymbolAnimations.Type.BONUS);
    }
}
