// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

/**
 * Boolean valued property.
 */
public class BooleanProperty extends ObjectProperty<Boolean> {

    public BooleanProperty() {
    }

    public BooleanProperty(Boolean value) {
        super(value);
    }
}
