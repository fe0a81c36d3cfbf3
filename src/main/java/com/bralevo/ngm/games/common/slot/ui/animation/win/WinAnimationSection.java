/*
 * Animation section that keeps the shared win data for its subclasses.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.win;

abstract public class WinAnimationSection extends AnimationSection {

    protected IWinAnimatorData winData;

    public WinAnimationSection(IWinAnimatorData data) {
        winData = data;
    }
}
