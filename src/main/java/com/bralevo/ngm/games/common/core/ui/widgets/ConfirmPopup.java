/*
 * Popup panel whose "ok" and "close" children get click handlers during setup. show stores the two
 * callbacks, writes the message into "txt" when that child is a Labeled, and makes the popup
 * visible. A click hides the popup and then calls the callback from the latest show, so setup must
 * run before clicks do anything.
 */
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;

/**
 * Popup with a "txt" label and "ok" and "close" children. It starts hidden; a click on ok or
 * close hides it and calls that handler.
 */
public class ConfirmPopup extends Panel {

    protected Handler<ActionEvent> onOk;

    protected Handler<ActionEvent> onClose;

    public ConfirmPopup() {
        setVisible(false);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // listen skips a missing child, so a popup without one of the buttons still sets up.
        listen(lookup("ok"), true);
        listen(lookup("close"), false);
    }

    private void listen(Widget button, final boolean ok) {
        if (button != null) {
            button.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    setVisible(false);
                    // The handler is read at click time, so each show call replaces the earlier
                    // callbacks; a null callback is skipped.
                    Handler<ActionEvent> handler = ok ? onOk : onClose;
                    if (handler != null) {
                        handler.handle(new ActionEvent());
                    }
                }
            });
        }
    }

    /**
     * Sets the text and shows the popup.
     */
    public void show(String msg, Handler<ActionEvent> onOk, Handler<ActionEvent> onClose) {
        this.onOk = onOk;
        this.onClose = onClose;
        Widget txt = lookup("txt");
        if (txt instanceof Labeled) {
            ((Labeled) txt).setText(msg);
        }
        setVisible(true);
    }
}
