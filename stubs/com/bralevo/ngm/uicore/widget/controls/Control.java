// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Widget that takes pointer input while interactive and visible.
 */
public class Control extends Widget {

    @Override
    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }
}
