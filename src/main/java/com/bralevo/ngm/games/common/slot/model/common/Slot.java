/*
 * Value type for a reel and row position; equals and hashCode let slots serve as map keys.
 */
package com.bralevo.ngm.games.common.slot.model.common;

/**
 * A place on the display: reel and row.
 */
public class Slot {

    protected final int reel;
    protected final int row;

    public Slot(int reel, int row) {
        this.reel = reel;
        this.row = row;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Slot && ((Slot) o).reel == reel && ((Slot) o).row == row;
    }

    @Override
    public int hashCode() {
        // For example, reel 1 and row 2 hash to 33.
        return reel * 31 + row;
    }
}
