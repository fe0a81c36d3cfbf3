// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

/**
 * A value that can be read and set.
 */
public interface Property<T> {

    T getValue();

    void setValue(T value);
}
