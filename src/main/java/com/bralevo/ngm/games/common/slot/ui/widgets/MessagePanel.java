/*
 * Shows one message panel at a time, chosen by two string properties: a state, which picks a set
 * of panels, and a message, which picks a panel inside that set. Setup builds a map from state to
 * message id to widget out of the "content" config, with each state merged over a shared "#base"
 * entry. Changing the state, the message or the temporary message through showTemp and hideTemp
 * calls update, which swaps the panel's only child. A temporary message takes precedence over the
 * regular one until hideTemp clears it.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.games.common.core.context.TextMap;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.binding.properties.StringProperty;

import java.util.HashMap;
import java.util.Map;

public class MessagePanel extends Panel {

    /**
     * Message ids used as panel keys in the config: each constant's text is its lower-cased name,
     * for example WIN_FREE_GAMES becomes "win_free_games".
     */
    public enum Message {
        WIN_BONUS,
        WIN_FREE_GAMES,
        WIN_MORE_FREE_GAMES,
        PLAYING_FOR_FUN,
        PRESS_SPIN,
        TOUCH_TO_STOP,
        GOOD_LUCK,
        AUTO_SPINS_LEFT,
        AUTO_SPINS_UNTIL_FEATURE,
        AUTOPLAY_STOPPED,
        AUTOPLAY_COMPLETED,
        TURBO_ENABLED,
        TURBO_DISABLED,
        FSB;

        private String title = name().toLowerCase();

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * State name to (message id to panel widget); stays null when the config has no "content"
     * object, so every panel lookup then returns null.
     */
    private Map<String, Map<String, Widget>> content;

    /**
     * Before switching state, the label text of the current message is copied from the old state's
     * panel into the new one, so text formatted with parameters survives the switch; the copy
     * happens only when both panels expose a label.
     */
    private StringProperty state = new StringProperty() {

        @Override
        protected void fireChange(String vOld, String vNew) {
            Labeled oldLabel = getLabel(getPanel(vOld, getMessage()));
            Labeled newLabel = getLabel(getPanel(vNew, getMessage()));
            if (oldLabel!=null && newLabel!=null) {
                newLabel.setText(oldLabel.getText());
            }
            update();
            super.fireChange(vOld, vNew);
        }

    };

    /**
     * Any change to the message rebuilds the shown child through update.
     */
    private StringProperty message = new StringProperty() {
        @Override
        protected void invalidate() {
            update();
            super.invalidate();
        }

    };

    /**
     * Message id shown instead of the regular message while non-null.
     */
    protected String temp;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // Content is built before the state is applied, because setting the state calls update,
        // which needs the panel map.
        if (cfg.isObject("content")) {
            content = setupContent(JMM.toObject(cfg.get("content")));
        }
        if (cfg.isValue("state")) {
            setState(cfg.getString("state"));
        }
    }

    /**
     * Each field except "#base" becomes a state, and its config is merged over a fresh copy of the
     * base. A state whose config fails to build is logged and left out, and the remaining states
     * are still added.
     */
    protected Map<String, Map<String, Widget>> setupContent(JMObject<JMNode> cfg) {
        Map<String, Map<String, Widget>> content = new HashMap<>();
        //'copy()' to prevent taking all references and incorrect behaviour
        JMObject<JMNode> base = (JMObject) cfg.get("#base");
        if (base == null) {
            base = new JMBasicObject();
        } else {
            base = JMM.toObject(base);
        }
        JMObject<JMNode> stateContent;
        for (String state : cfg.fields()) {
            if (!state.equals("#base")) {
                try {
                    stateContent = JMM.merge(base.copy(), JMM.toObject(cfg.get(state)));
                    content.put(state, setupPanels(stateContent));
                } catch (Exception e) {
                    error("Can't add state " + state, e);
                }
            }
        }
        return content;
    }

    /**
     * Reads the "panels" object: each key is a message id, and its value must carry a "type" that
     * names the widget to create. With no "panels" object the state has no panels.
     */
    protected Map<String, Widget> setupPanels(JMObject<JMNode> cfg) {
        Map<String, Widget> panels = new HashMap<>();
        JMObject<JMNode> panelsCfg, p;
        if (cfg.isObject("panels")) {
            panelsCfg = JMM.toObject(cfg.get("panels"));
            for (String key : panelsCfg.fields()) {
                p = JMM.toObject(panelsCfg.get(key));
                Widget panel = Widgets.createWidget(p.getString("type"));
                panel.setup(p);
                panels.put(key, panel);
            }
        }
        return panels;
    }

    public void toggle(Message message) {
        toggle(message.toString());
    }

    public void toggle(Message message, String ...params) {
        toggle(message.toString(), params);
    }

    public void toggle(String message) {
        setMessage(message);
    }

    /**
     * The text is formatted before the message is switched, so the panel already shows the new
     * text when update adds it.
     */
    public void toggle(String message, String... params) {
        updateText(message, params);
        toggle(message);
    }

    /**
     * Formats the text through TextMap, with the message id as the key, and applies it only to the
     * panel of that message in the current state; the call does nothing if that panel has no
     * label.
     */
    public void updateText(String message, String... params) {
        Labeled label = getLabel(getPanel(message));
        if (label != null) {
            label.setText(TextMap.format(message, params));
        }
    }

    /**
     * Clears all children first, so when no panel matches the temp or the current message in the
     * current state, the widget stays empty.
     */
    public void update() {
        removeChildren();
        Widget panel = getPanel((temp != null) ? temp : getMessage());
        if (panel != null) {
            addChildren(panel);
        }
    }

    public void showTemp(Message message) {
        showTemp(message.toString());
    }

    public void showTemp(String message) {
        temp = message;
        update();
    }

    public void hideTemp() {
        if (temp != null) {
            temp = null;
        }
        update();
    }

    public String getTemp() {
        return temp;
    }

    /**
     * Looks up the panel in the current state.
     */
    public Widget getPanel(String message) {
        return getPanel(getState(), message);
    }

    protected Widget getPanel(String state, String message) {
        if (content != null) {
            Map<String, Widget> panels = content.get(state);
            if (panels != null) {
                return panels.get(message);
            }
        }
        return null;
    }

    public Labeled getCurrentLabel() {
        return getLabel(getPanel(getMessage()));
    }

    /**
     * Returns the widget itself if it is a label; otherwise returns a child with id "txt" inside a
     * parent widget; otherwise returns null.
     */
    protected Labeled getLabel(Widget widget) {
        if (widget instanceof Labeled) {
            return (Labeled) widget;
        } else if (widget instanceof ParentWidget) {
            Widget text = ((ParentWidget) widget).lookup("txt");
            if (text instanceof Labeled) {
                return (Labeled) text;
            }
        }
        return null;
    }

    public StringProperty stateProperty() {
        return state;
    }

    public void setState(String state) {
        stateProperty().setValue(state);
    }

    public String getState() {
        return stateProperty().getValue();
    }

    public StringProperty messageProperty() {
        return message;
    }

    public void setMessage(String message) {
        messageProperty().setValue(message);
    }

    public String getMessage() {
        return messageProperty().getValue();
    }

}
