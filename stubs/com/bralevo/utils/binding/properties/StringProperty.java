// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

/**
 * String valued property.
 */
public class StringProperty extends ObjectProperty<String> {

    public StringProperty() {
    }

    public StringProperty(String value) {
        super(value);
    }
}
