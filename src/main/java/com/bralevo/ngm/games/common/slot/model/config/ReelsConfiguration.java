/*
 * Reads from the "reels" object how reels start and how they rotate.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;

/**
 * How the reels start ("animation_mode") and spin ("rotation").
 */
public class ReelsConfiguration {

    public enum ReelsAnimationMode {
        SEQUENTIAL,
        RANDOM
    }

    protected ReelsAnimationMode animationMode = ReelsAnimationMode.SEQUENTIAL;

    protected CascadeReelsRotationConfig rotationConfig;

    public ReelsConfiguration(JMObject<JMNode> cfg) {
        if (cfg.isValue("animation_mode")) {
            // The name is upper-cased before valueOf, so "random" works; a name that is neither
            // mode throws IllegalArgumentException, and a missing key keeps SEQUENTIAL.
            animationMode = ReelsAnimationMode.valueOf(cfg.getString("animation_mode").toUpperCase());
        }
        // Without a "rotation" object rotationConfig stays null.
        if (cfg.isObject("rotation")) {
            rotationConfig = new CascadeReelsRotationConfig(JMM.toObject(cfg.get("rotation")));
        }
    }

    public ReelsAnimationMode getAnimationMode() {
        return animationMode;
    }

    public CascadeReelsRotationConfig getRotationConfig() {
        return rotationConfig;
    }
}
