// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

/**
 * A node with named fields, kept in their order.
 */
public interface JMObject<T extends JMNode> extends JMNode {

    T get(String key);

    void put(String key, T value);

    boolean contains(String key);

    boolean isObject(String key);

    boolean isArray(String key);

    boolean isValue(String key);

    /**
     * The field's value as text, or null when absent or not a value.
     */
    String getString(String key);

    /**
     * The field's value as an int, or null when absent or not a value.
     */
    Integer getInt(String key);

    int getInt(String key, int def);

    /**
     * The field's value as a float, or def when absent or not a value.
     */
    float getFloat(String key, float def);

    Iterable<String> fields();

    @Override
    JMObject<T> copy();
}
