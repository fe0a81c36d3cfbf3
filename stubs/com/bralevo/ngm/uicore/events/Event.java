// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.events;

/**
 * Base of the events that widgets fire.
 */
public class Event {
}
