/*
 * Builds and runs the standard win presentation as a fixed chain of sections that share one
 * IWinAnimatorData. The constructor creates the sections and then links them after itself.
 * Starting the animator passes straight to the first section, and each inactive section hands on
 * to the next until finishAction calls the finish handler.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.BonusSymbolsAnimation;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.FinishAutoplay;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.FiveOfAKind;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.FreeSpinsSymbolsAnimation;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.LineToggle;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.MarvelJackpotAnimation;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.SoundWaitingAnimation;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.SpecialAnimation;

public class WinAnimator extends AbstractWinAnimator {

    protected WinAnimationSection jackpot;
    protected WinAnimationSection fiveOfAKind;
    protected WinAnimationSection specialAnimation;
    protected WinAnimationSection lineToggle;
    protected WinAnimationSection freeSpinsAnimation;
    protected WinAnimationSection bonusAnimation;
    protected WinAnimationSection delayBeforeAnimation;
    protected WinAnimationSection finishAutoplay;

    public WinAnimator(IWinAnimatorData data) {
        super(data);
        createAnimations();
        // Must follow createAnimations(), because initChain links the fields it fills. The
        // superclass constructor has already set winData.
        initChain();
    }

    protected void createAnimations() {
        // The jackpot section is created only when either jackpot kind is enabled in the config.
        // Otherwise it stays null and initChain leaves it out.
        if (SlotGame.config().isMarvelJackpotSupported() || SlotGame.config().isAgeOfGodsJackpotSupported()) {
            jackpot = new MarvelJackpotAnimation(winData);
        }
        delayBeforeAnimation = new SoundWaitingAnimation(winData, SlotGame.config().getAnimationsConfig().getWinAnimationDelay());
        fiveOfAKind = new FiveOfAKind(winData, winData.getUI().getView().fiveOAKAnimations());
        specialAnimation = new SpecialAnimation(winData);
        lineToggle = new LineToggle(winData);
        freeSpinsAnimation = new FreeSpinsSymbolsAnimation(winData);
        bonusAnimation = new BonusSymbolsAnimation(winData);
        finishAutoplay = new FinishAutoplay(winData);
    }

    protected void initChain() {
        AnimationSection root = this;
        if (jackpot != null) {
            root = root.next(jackpot);
        }
        // Order: optional jackpot, initial delay, five of a kind, special symbols, line toggling,
        // autoplay end, bonus symbols, free-spin symbols, then the finish handler.
        root.next(delayBeforeAnimation)
                .next(fiveOfAKind)
                .next(specialAnimation)
                .next(lineToggle)
                .next(finishAutoplay)
                .next(bonusAnimation)
                .next(freeSpinsAnimation)
                .next(finishAction);
    }

    @Override
    public void startFeatureSymbolAnimation() {
        // Starts only the tail from bonusAnimation onward. It does so only when no section of the
        // chain is animating and the game state is before a feature.
        if (!isAnimating() && winData.getGameState().isBeforeFeature()) {
            bonusAnimation.start();
        }
    }
}
