/*
 * Filled by setup from the "game" object. It reads the flags and display height, symbols keyed by
 * id, animation sets keyed by numeric field name, and the animation and reel sub-configs. The maps
 * keep config order. Win sections read symbolAnimations through SlotGame.config(), so setup must
 * run and the config must be handed to SlotGame.start before they do. Calling setup again adds to
 * the maps rather than clearing them.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.uicore.project.JMM;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game config, read from JSON: jackpot and turbo flags, "display_height", "symbols",
 * "symbol_animations" (keyed by symbol id, -1 for all symbols), "animations" and "reels".
 */
public class SlotGameConfig {

    protected boolean marvelJackpotSupported;
    protected boolean ageOfGodsJackpotSupported;
    protected boolean turboModeSupported;
    protected int displayHeight;
    protected Map<Integer, Symbol> symbols = new LinkedHashMap<>();
    protected Map<Integer, SymbolAnimations> symbolAnimations = new LinkedHashMap<>();
    protected AnimationsConfig animationsConfig;
    protected ReelsConfiguration reelsConfig;

    @SuppressWarnings("unchecked")
    public void setup(JMObject<JMNode> cfg) {
        // A flag is true only when the value reads exactly "true"; a missing key or any other text
        // gives false.
        marvelJackpotSupported = "true".equals(cfg.getString("marvel_jackpot"));
        ageOfGodsJackpotSupported = "true".equals(cfg.getString("age_of_gods_jackpot"));
        turboModeSupported = "true".equals(cfg.getString("turbo_mode"));
        // A missing key gives 3 rows.
        displayHeight = cfg.getInt("display_height", 3);
        // A later symbol with the same id replaces the earlier one but keeps its first position in
        // the LinkedHashMap.
        if (cfg.isArray("symbols")) {
            // The double cast through the raw JMArray lets each element be read as an object; this
            // is what the unchecked suppression covers.
            for (JMObject<JMNode> s : (JMArray<JMObject<JMNode>>) (JMArray) cfg.get("symbols")) {
                Symbol symbol = new Symbol(s);
                symbols.put(symbol.getId(), symbol);
            }
        }
        if (cfg.isObject("symbol_animations")) {
            JMObject<JMNode> animations = JMM.toObject(cfg.get("symbol_animations"));
            for (String id : animations.fields()) {
                // Field names are parsed as integers, so "-1" is stored under -1, while a
                // non-numeric name throws NumberFormatException.
                symbolAnimations.put(Integer.valueOf(id), new SymbolAnimations(JMM.toObject(animations.get(id))));
            }
        }
        // object() supplies an empty object when a key is missing, so both sub-configs always
        // exist with their defaults: delay 0, SEQUENTIAL mode and no rotation config.
        animationsConfig = new AnimationsConfig(object(cfg, "animations"));
        reelsConfig = new ReelsConfiguration(object(cfg, "reels"));
    }

    private static JMObject<JMNode> object(JMObject<JMNode> cfg, String key) {
        return cfg.isObject(key) ? JMM.toObject(cfg.get(key)) : new JMBasicObject<JMNode>();
    }

    public boolean isMarvelJackpotSupported() {
        return marvelJackpotSupported;
    }

    public boolean isAgeOfGodsJackpotSupported() {
        return ageOfGodsJackpotSupported;
    }

    public boolean isTurboModeSupported() {
        return turboModeSupported;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public Map<Integer, Symbol> getSymbols() {
        return symbols;
    }

    public Map<Integer, SymbolAnimations> getSymbolAnimations() {
        return symbolAnimations;
    }

    public AnimationsConfig getAnimationsConfig() {
        return animationsConfig;
    }

    public ReelsConfiguration getReelsConfig() {
        return reelsConfig;
    }
}
