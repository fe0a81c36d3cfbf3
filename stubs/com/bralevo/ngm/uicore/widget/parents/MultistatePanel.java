// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Panel that shows its current state: the first widget of the config's "states" array.
 */
public class MultistatePanel extends Panel {

    private Widget current;

    @Override
    @SuppressWarnings("unchecked")
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.isArray("states")) {
            JMObject<JMNode> c = ((JMArray<JMObject<JMNode>>) (JMArray) cfg.get("states")).get(0);
            current = Widgets.createWidget(c.getString("type"));
            current.setup(c);
            addChildren(current);
        }
    }

    public Widget getCurrent() {
        return current;
    }
}
