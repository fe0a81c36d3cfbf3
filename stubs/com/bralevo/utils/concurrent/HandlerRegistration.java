// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.concurrent;

/**
 * What adding a handler returns.
 */
public interface HandlerRegistration {
}
