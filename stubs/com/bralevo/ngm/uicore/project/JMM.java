// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.common.IPoint2D;

import java.util.Collection;

import playn.core.Json;
import playn.core.PlayN;
import pythagoras.f.Point;

/**
 * Helpers on config nodes.
 */
public final class JMM {

    private JMM() {
    }

    /**
     * The node as an object, or null when it is none.
     */
    @SuppressWarnings("unchecked")
    public static JMObject<JMNode> toObject(JMNode node) {
        return node instanceof JMObject ? (JMObject<JMNode>) node : null;
    }

    /**
     * Puts the source's fields into the target, merging objects recursively; returns the target.
     */
    public static JMObject<JMNode> merge(JMObject<JMNode> target, JMObject<JMNode> source) {
        for (String key : source.fields()) {
            JMNode value = source.get(key);
            if (target.isObject(key) && value instanceof JMObject) {
                merge(toObject(target.get(key)), toObject(value));
            } else {
                target.put(key, value);
            }
        }
        return target;
    }

    public static float[] floatArray(JMNode node) {
        JMArray<?> array = (JMArray<?>) node;
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((JMValue) array.get(i)).asFloat();
        }
        return values;
    }

    /**
     * Adds the array's ints to the collection and returns it.
     */
    public static Collection<Integer> intCollection(JMNode node, Collection<Integer> into) {
        for (JMNode item : (JMArray<?>) node) {
            into.add(((JMValue) item).asInt());
        }
        return into;
    }

    /**
     * Sets the point, in place, from the array [x, y].
     */
    public static void point2D(JMNode node, IPoint2D point) {
        float[] xy = floatArray(node);
        ((Point) point).set(xy[0], xy[1]);
    }

    /**
     * Parses JSON text into nodes, with PlayN's JSON parser.
     */
    public static JMObject<JMNode> parse(String json) {
        return object(PlayN.json().parse(json));
    }

    private static JMObject<JMNode> object(Json.Object json) {
        JMObject<JMNode> object = new JMBasicObject<>();
        for (String key : json.keys()) {
            if (json.isObject(key)) {
                object.put(key, object(json.getObject(key)));
            } else if (json.isArray(key)) {
                object.put(key, array(json.getArray(key)));
            } else if (json.isNumber(key)) {
                object.put(key, new JMValue(number(json.getDouble(key))));
            } else if (json.isBoolean(key)) {
                object.put(key, new JMValue(json.getBoolean(key)));
            } else if (json.isString(key)) {
                object.put(key, new JMValue(json.getString(key)));
            }
        }
        return object;
    }

    private static JMArray<JMNode> array(Json.Array json) {
        JMArray<JMNode> array = new JMArray<>();
        for (int i = 0; i < json.length(); i++) {
            if (json.isObject(i)) {
                array.add(object(json.getObject(i)));
            } else if (json.isArray(i)) {
                array.add(array(json.getArray(i)));
            } else if (json.isNumber(i)) {
                array.add(new JMValue(number(json.getDouble(i))));
            } else if (json.isBoolean(i)) {
                array.add(new JMValue(json.getBoolean(i)));
            } else {
                array.add(new JMValue(json.getString(i)));
            }
        }
        return array;
    }

    /**
     * Whole numbers become Integers, so that they read back without a fraction.
     */
    private static Number number(double value) {
        return value == Math.rint(value) && Math.abs(value) <= Integer.MAX_VALUE ? (Number) (int) value : (Number) value;
    }
}
