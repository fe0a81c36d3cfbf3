// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.concurrent;

/**
 * Receives events or results.
 */
public interface Handler<T> {

    void handle(T event);
}
