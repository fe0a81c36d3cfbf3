// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

/**
 * Float valued property.
 */
public class FloatProperty extends ObjectProperty<Float> {

    public FloatProperty() {
    }

    public FloatProperty(Float value) {
        super(value);
    }
}
