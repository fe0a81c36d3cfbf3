/*
 * Static holder for the config, settings and state given to start. The getters return null until
 * start runs, and a second start replaces all three. Sections such as FeatureSymbolsAnimation read
 * config() from here.
 */
package com.bralevo.ngm.games.common.slot.project;

import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfig;
import com.bralevo.ngm.games.common.slot.model.config.SlotSettings;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;

/**
 * The running slot game: what the game handed in when it started.
 */
public final class SlotGame {

    private static SlotGameConfig config;
    private static SlotSettings settings;
    private static IBaseGameState state;

    private SlotGame() {
    }

    public static void start(SlotGameConfig gameConfig, SlotSettings gameSettings, IBaseGameState gameState) {
        config = gameConfig;
        settings = gameSettings;
        state = gameState;
    }

    public static SlotGameConfig config() {
        return config;
    }

    public static SlotSettings settings() {
        return settings;
    }

    public static IBaseGameState state() {
        return state;
    }
}
