package com.bralevo.ngm.games.common.core.ui.view;

/**
 * The game's main view, as the core sees it.
 */
public interface IMainView {
}
