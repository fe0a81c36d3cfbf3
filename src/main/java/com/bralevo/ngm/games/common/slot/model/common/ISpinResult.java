package com.bralevo.ngm.games.common.slot.model.common;

/**
 * A spin's result, handed in by the game.
 */
public interface ISpinResult {

    boolean isJackpotWon();
}
