package com.bralevo.ngm.games.common.core.ui;

import com.bralevo.ngm.games.common.core.ui.view.IMainView;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Message box over the main view. It starts hidden; while it is visible the registered widgets
 * are hidden, and each gets its former visibility back when it hides.
 */
public class CustomMessageBox extends Panel {

    protected IMainView view;

    /**
     * Registered widgets and the visibility each had when the box was shown.
     */
    protected Map<Widget, Boolean> widgetsToHide = new LinkedHashMap<>();

    public CustomMessageBox(IMainView view) {
        this.view = view;
        setVisible(false);
        visibleProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                for (Map.Entry<Widget, Boolean> entry : widgetsToHide.entrySet()) {
                    if (property.getValue()) {
                        entry.setValue(entry.getKey().isVisible());
                        entry.getKey().setVisible(false);
                    } else {
                        entry.getKey().setVisible(entry.getValue());
                    }
                }
            }
        });
    }

    public void addWidgetsToHide(Widget... widgets) {
        for (Widget widget : widgets) {
            widgetsToHide.put(widget, widget.isVisible());
        }
    }
}
