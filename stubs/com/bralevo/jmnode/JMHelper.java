// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode;

import com.bralevo.jmnode.nodes.JMObject;

/**
 * Tests on nodes that may be null.
 */
public final class JMHelper {

    private JMHelper() {
    }

    public static boolean isNull(JMNode node) {
        return node == null;
    }

    public static boolean isObject(JMNode node) {
        return node instanceof JMObject;
    }
}
