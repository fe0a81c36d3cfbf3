package com.bralevo.ngm.games.common.slot.model.state;

/**
 * The game's state, handed in by the game.
 */
public interface IBaseGameState {

    /**
     * A feature comes next.
     */
    boolean isBeforeFeature();

    boolean isAnyFeature();

    boolean isAutoPlay();
}
