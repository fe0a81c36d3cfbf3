// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.resources.Slice;

import java.util.HashMap;
import java.util.Map;

/**
 * Slices by name, one instance a name.
 */
public final class Resources {

    private static final Map<String, Slice> slices = new HashMap<>();

    private Resources() {
    }

    /**
     * The slice of the image images/name.png in PlayN's assets.
     */
    public static Slice slice(String name) {
        Slice slice = slices.get(name);
        if (slice == null) {
            slice = new Slice("images/" + name + ".png");
            slices.put(name, slice);
        }
        return slice;
    }
}
