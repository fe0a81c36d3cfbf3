// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by a widget released where it was pressed.
 */
public class ClickEvent extends Event {
}
