/*
 * Holds the player's turbo switch as a bindable property, off at the start.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.utils.binding.properties.BooleanProperty;

/**
 * The player's settings.
 */
public class SlotSettings {

    private final BooleanProperty turbo = new BooleanProperty(false);

    public BooleanProperty getTurboProperty() {
        return turbo;
    }
}
