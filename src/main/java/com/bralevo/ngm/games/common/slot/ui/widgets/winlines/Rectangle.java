package com.bralevo.ngm.games.common.slot.ui.widgets.winlines;

import com.bralevo.ngm.uicore.widget.Widget;

/**
 * A frame drawn around a winning slot.
 */
public class Rectangle extends Widget {
}
