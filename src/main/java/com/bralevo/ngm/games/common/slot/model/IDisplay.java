package com.bralevo.ngm.games.common.slot.model;

/**
 * The symbols on display, handed in by the game.
 */
public interface IDisplay {
}
