package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * A symbol's animations by type; config maps a lowercase type name to an animation id.
 */
public class SymbolAnimations {

    public enum Type {
        REEL_STOP,
        BONUS,
        FREE_SPINS
    }

    /**
     * One animation of a symbol.
     */
    public static class Entry {

        protected String id;

        public Entry(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    protected Map<Type, Entry> entries = new EnumMap<>(Type.class);

    public SymbolAnimations(JMObject<JMNode> cfg) {
        for (Type type : Type.values()) {
            String id = cfg.getString(type.name().toLowerCase());
            if (id != null) {
                entries.put(type, new Entry(id));
            }
        }
    }

    /**
     * The animation id of the type, or null.
     */
    public String getId(Type type) {
        Entry entry = entries.get(type);
        return entry != null ? entry.getId() : null;
    }
}
