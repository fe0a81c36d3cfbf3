// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.project.Widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget with children, created from the config's "children" array (each names its class in
 * "type").
 */
public class ParentWidget extends Widget {

    private final List<Widget> children = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.isArray("children")) {
            for (JMObject<JMNode> c : (JMArray<JMObject<JMNode>>) (JMArray) cfg.get("children")) {
                Widget child = Widgets.createWidget(c.getString("type"));
                child.setup(c);
                addChildren(child);
            }
        }
    }

    public void addChildren(Widget... widgets) {
        for (Widget w : widgets) {
            if (w.parent != null) {
                w.parent.removeChild(w);
            }
            w.parent = this;
            children.add(w);
        }
    }

    public void removeChildren() {
        for (Widget w : children) {
            w.parent = null;
        }
        children.clear();
    }

    void removeChild(Widget w) {
        if (children.remove(w)) {
            w.parent = null;
        }
    }

    /**
     * The first descendant with the id, searched depth first, or null.
     */
    public Widget lookup(String id) {
        for (Widget w : children) {
            if (id.equals(w.getId())) {
                return w;
            }
            if (w instanceof ParentWidget) {
                Widget found = ((ParentWidget) w).lookup(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Paints the background, then each visible child at its position, with its transform and
     * opacity.
     */
    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        for (Widget w : new ArrayList<>(children)) {
            if (w.isVisible()) {
                G2DState state = g2d.save();
                state.transform().translate(w.x(), w.y());
                state.transform(w.transform());
                state.alpha(w.getOpacity());
                w.paint(g2d);
                g2d.restore();
            }
        }
    }

    @Override
    public Widget pick(InteractionEvent event) {
        if (!isVisible()) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Widget found = children.get(i).pick(event);
            if (found != null) {
                return found;
            }
        }
        return super.pick(event);
    }

    @Override
    public void destroy() {
        for (Widget w : new ArrayList<>(children)) {
            w.destroy();
        }
        super.destroy();
    }
}
