package com.bralevo.ngm.games.common.slot.ui;

import com.bralevo.ngm.games.common.slot.ui.view.IBaseMainView;

/**
 * The slot game's UI: holds its main view.
 */
public class UI {

    protected IBaseMainView view;

    public UI(IBaseMainView view) {
        this.view = view;
    }

    public IBaseMainView getView() {
        return view;
    }
}
