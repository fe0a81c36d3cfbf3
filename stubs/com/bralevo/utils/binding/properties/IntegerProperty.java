// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

/**
 * Integer valued property.
 */
public class IntegerProperty extends ObjectProperty<Integer> {

    public IntegerProperty() {
    }

    public IntegerProperty(Integer value) {
        super(value);
    }
}
