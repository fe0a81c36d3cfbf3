package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;

import java.util.ArrayList;
import java.util.List;

/**
 * A reel symbol: "id", "order", its "slice" and the "blurred" slices by blurring level.
 */
public class Symbol {

    protected int id;
    protected int order;
    protected Slice slice;
    protected List<Slice> blurred = new ArrayList<>();

    public Symbol(JMObject<JMNode> cfg) {
        id = cfg.getInt("id");
        order = cfg.getInt("order", 0);
        slice = Resources.slice(cfg.getString("slice"));
        if (cfg.isArray("blurred")) {
            for (JMNode name : (JMArray<?>) cfg.get("blurred")) {
                blurred.add(Resources.slice(((JMValue) name).asString()));
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public Slice getSlice() {
        return slice;
    }

    /**
     * The blurred slice of the level, from 1; level 0 or one past those given is the normal slice.
     */
    public Slice getSlice(int level) {
        return level > 0 && level <= blurred.size() ? blurred.get(level - 1) : slice;
    }

    /**
     * The normal slice and the blurred ones.
     */
    public List<Slice> getSlices() {
        List<Slice> slices = new ArrayList<>(blurred);
        slices.add(0, slice);
        return slices;
    }
}
