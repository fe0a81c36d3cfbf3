/*
 * Adds cascade motion settings to the blurring level that the superclass reads. Speed,
 * acceleration and next_symbol_start_delay each default to 0 when missing.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * How cascade symbols move: "speed" in rows/s, "acceleration" in rows/s² and
 * "next_symbol_start_delay" in ms between symbols.
 */
public class CascadeReelsRotationConfig extends ReelsRotationConfig {

    protected float speed;
    protected float acceleration;
    protected int nextSymbolStartDelay;

    public CascadeReelsRotationConfig(JMObject<JMNode> cfg) {
        // super(cfg) reads "blurring_level" from this same object, so one "rotation" object holds
        // all four settings.
        super(cfg);
        speed = cfg.getFloat("speed", 0);
        acceleration = cfg.getFloat("acceleration", 0);
        nextSymbolStartDelay = cfg.getInt("next_symbol_start_delay", 0);
    }

    public float getSpeed() {
        return speed;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public int getNextSymbolStartDelay() {
        return nextSymbolStartDelay;
    }
}
