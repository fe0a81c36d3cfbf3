package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * How reels spin; "blurring_level" picks the symbols' blurred slice while they move.
 */
public class ReelsRotationConfig {

    protected int blurringLevel;

    public ReelsRotationConfig(JMObject<JMNode> cfg) {
        blurringLevel = cfg.getInt("blurring_level", 0);
    }

    public int getBlurringLevel() {
        return blurringLevel;
    }
}
