// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode;

/**
 * A node of a JSON-like config tree: an object, an array or a value.
 */
public interface JMNode {

    /**
     * A deep copy of this node.
     */
    JMNode copy();
}
