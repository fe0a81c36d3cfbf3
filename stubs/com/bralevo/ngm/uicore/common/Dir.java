// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.common;

/**
 * A spin direction.
 */
public enum Dir {
}
