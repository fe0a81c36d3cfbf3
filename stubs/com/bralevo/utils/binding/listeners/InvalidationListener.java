// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.listeners;

/**
 * Told when the property it listens to changes.
 */
public interface InvalidationListener<T> {

    void invalidated(T property);
}
