// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Property that tells its listeners when its value changes. setValue goes through updateValue,
 * which stores a different value and calls fireChange, which calls invalidate.
 */
public class ObjectProperty<T> implements Property<T> {

    private T value;

    private final List<InvalidationListener> listeners = new ArrayList<>();

    public ObjectProperty() {
    }

    public ObjectProperty(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        updateValue(value);
    }

    /**
     * Stores the value and fires a change, unless it equals the current one.
     */
    protected void updateValue(T newValue) {
        T old = value;
        if (old == null ? newValue != null : !old.equals(newValue)) {
            value = newValue;
            fireChange(old, newValue);
        }
    }

    protected void fireChange(T vOld, T vNew) {
        invalidate();
    }

    /**
     * Tells every listener; a listener may add or remove listeners meanwhile.
     */
    @SuppressWarnings("unchecked")
    protected void invalidate() {
        for (InvalidationListener listener : new ArrayList<>(listeners)) {
            listener.invalidated(this);
        }
    }

    /**
     * The value as text.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public void addListener(InvalidationListener<? extends Property<T>> listener) {
        listeners.add(listener);
    }

    public void removeListener(InvalidationListener<? extends Property<T>> listener) {
        listeners.remove(listener);
    }
}
