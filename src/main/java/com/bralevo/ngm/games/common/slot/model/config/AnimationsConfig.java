/*
 * Reads the delay in ms before win animations from "win_animation_delay"; when the key is missing
 * the delay is 0.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * Win animation settings; "win_animation_delay" in ms.
 */
public class AnimationsConfig {

    protected int winAnimationDelay;

    public AnimationsConfig(JMObject<JMNode> cfg) {
        winAnimationDelay = cfg.getInt("win_animation_delay", 0);
    }

    public int getWinAnimationDelay() {
        return winAnimationDelay;
    }
}
