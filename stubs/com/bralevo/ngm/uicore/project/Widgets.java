// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Creates widgets by class name.
 */
public final class Widgets {

    private Widgets() {
    }

    /**
     * A new widget of the named class, which needs a public no-argument constructor.
     */
    public static Widget createWidget(String type) {
        try {
            return (Widget) Class.forName(type).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Can't create widget " + type, e);
        }
    }
}
