// Stand-in for the maker's engine library (com.bralevo.jmnode), written from its callers.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node holding a list of nodes.
 */
public class JMArray<T extends JMNode> implements JMNode, Iterable<T> {

    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public JMArray<T> copy() {
        JMArray<T> copy = new JMArray<>();
        for (T item : items) {
            copy.add((T) item.copy());
        }
        return copy;
    }
}
