// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Object node backed by an ordered map.
 */
public class JMBasicObject<T extends JMNode> implements JMObject<T> {

    private final Map<String, T> fields = new LinkedHashMap<>();

    @Override
    public T get(String key) {
        return fields.get(key);
    }

    @Override
    public void put(String key, T value) {
        fields.put(key, value);
    }

    @Override
    public boolean contains(String key) {
        return fields.containsKey(key);
    }

    @Override
    public boolean isObject(String key) {
        return get(key) instanceof JMObject;
    }

    @Override
    public boolean isArray(String key) {
        return get(key) instanceof JMArray;
    }

    @Override
    public boolean isValue(String key) {
        return get(key) instanceof JMValue;
    }

    @Override
    public String getString(String key) {
        return isValue(key) ? ((JMValue) get(key)).asString() : null;
    }

    @Override
    public Integer getInt(String key) {
        return isValue(key) ? ((JMValue) get(key)).asInt() : null;
    }

    @Override
    public int getInt(String key, int def) {
        Integer value = getInt(key);
        return value != null ? value : def;
    }

    @Override
    public float getFloat(String key, float def) {
        return isValue(key) ? ((JMValue) get(key)).asFloat() : def;
    }

    @Override
    public Iterable<String> fields() {
        return fields.keySet();
    }

    @Override
    @SuppressWarnings("unchecked")
    public JMBasicObject<T> copy() {
        JMBasicObject<T> copy = new JMBasicObject<>();
        for (Map.Entry<String, T> e : fields.entrySet()) {
            copy.put(e.getKey(), (T) e.getValue().copy());
        }
        return copy;
    }
}
