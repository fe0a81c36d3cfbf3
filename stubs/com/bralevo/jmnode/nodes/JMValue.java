// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

/**
 * A leaf node: a string, a number or a boolean.
 */
public class JMValue implements JMNode {

    private final Object value;

    public JMValue(Object value) {
        this.value = value;
    }

    public String asString() {
        return String.valueOf(value);
    }

    public int asInt() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(asString());
    }

    public float asFloat() {
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(asString());
    }

    @Override
    public JMValue copy() {
        return this;
    }
}
