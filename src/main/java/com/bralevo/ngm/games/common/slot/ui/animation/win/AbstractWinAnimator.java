/*
 * Heads a chain of win animation sections. prepare() loads a spin result into the shared data.
 * Because isActive() is false, start() passes straight to the first linked section. stop() halts
 * the chain, clears the data and reports the end through GameContext.cp().
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.ui.animation.win.sections.ActionSection;

abstract public class AbstractWinAnimator extends WinAnimationSection {

    protected Runnable finishHandler;

    /**
     * Subclasses link this section last. It calls finishHandler only if one was set.
     */
    protected ActionSection finishAction = new ActionSection(new Runnable() {
        @Override
        public void run() {
            if (finishHandler != null) {
                finishHandler.run();
            }
        }
    });

    public AbstractWinAnimator(IWinAnimatorData data) {
        super(data);
    }

    public void prepare(ISpinResult spinResult) {
        winData.prepareData(spinResult);
    }

    abstract public void startFeatureSymbolAnimation();

    @Override
    public void stop() {
        super.stop();
        winData.clear();
        GameContext.cp().animationFinished();
    }

    public void setFinishHandler(Runnable finishHandler) {
        this.finishHandler = finishHandler;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
