/*
 * Filters the special wins to those whose symbol has a config animation of this section's type. It
 * collects the special animation widgets on their slots and shows them together for showDuration
 * ms through showFor. isActive and createAnimation each call getWins, so the filter runs against
 * SlotGame.config() on every call. The subclasses fix the type to BONUS or FREE_SPINS.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win.sections;

import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * When a feature comes next, shows the special animations of the special wins whose symbol has an
 * animation of the given type, held, then hidden.
 */
public abstract class FeatureSymbolsAnimation extends PlayingSection {

    protected int showDuration = 2000;

    protected SymbolAnimations.Type type;

    public FeatureSymbolsAnimation(IWinAnimatorData data, SymbolAnimations.Type type) {
        super(data);
        this.type = type;
    }

    /**
     * The special wins whose symbol has an animation of this section's type.
     */
    protected List<RoundWin> getWins() {
        List<RoundWin> wins = new ArrayList<>();
        for (RoundWin win : winData.getSpecialWins()) {
            // The lookup uses the win's own symbol id only; a win whose symbol has no entry, or
            // whose entry lacks this type, is left out.
            SymbolAnimations animations = SlotGame.config().getSymbolAnimations().get(win.getSymbol());
            if (animations != null && animations.getId(type) != null) {
                wins.add(win);
            }
        }
        return wins;
    }

    @Override
    protected Animation createAnimation() {
        List<Widget> widgets = new ArrayList<>();
        for (RoundWin win : getWins()) {
            for (Slot slot : win.getSlots()) {
                // Slots with no special animation widget are skipped, so the list can hold fewer
                // widgets than slots.
                Widget animation = winData.getSpecialAnimations().get(slot);
                if (animation != null) {
                    widgets.add(animation);
                }
            }
        }
        return showFor(showDuration, widgets);
    }

    @Override
    public boolean isActive() {
        // isBeforeFeature is checked first, so getWins runs only when a feature comes next.
        return winData.getGameState().isBeforeFeature() && !getWins().isEmpty();
    }
}
