package com.bralevo.ngm.games.common.core.context;

/**
 * The running game's context, set by the game.
 */
public abstract class GameContext {

    private static GameContext context;

    /**
     * The context that the game set.
     */
    public static GameContext cp() {
        return context;
    }

    public static void set(GameContext gameContext) {
        context = gameContext;
    }

    /**
     * Called when the win animations have ended.
     */
    public abstract void animationFinished();
}
