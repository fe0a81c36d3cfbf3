// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.widget.ParentWidget;

/**
 * A container that paints its own content.
 */
public class Pane extends ParentWidget {
}
