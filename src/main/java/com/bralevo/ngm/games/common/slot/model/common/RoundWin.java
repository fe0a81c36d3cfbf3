package com.bralevo.ngm.games.common.slot.model.common;

import java.util.List;

/**
 * One win of a round: its symbol and the slots it covers.
 */
public class RoundWin {

    protected final int symbol;
    protected final List<Slot> slots;

    public RoundWin(int symbol, List<Slot> slots) {
        this.symbol = symbol;
        this.slots = slots;
    }

    public int getSymbol() {
        return symbol;
    }

    public List<Slot> getSlots() {
        return slots;
    }
}
