// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Builds the effect that a config object describes: "kind" (alpha or scale), "from", "to" and
 * "duration" in ms.
 */
public class Animations {

    private final String kind;
    private final float from;
    private final float to;
    private final float duration;

    private Animations(JMObject<JMNode> cfg) {
        kind = cfg.getString("kind");
        from = Float.parseFloat(cfg.getString("from"));
        to = Float.parseFloat(cfg.getString("to"));
        duration = Float.parseFloat(cfg.getString("duration"));
    }

    public static Animations createAndSetup(JMObject<JMNode> cfg) {
        return new Animations(cfg);
    }

    public Animation createAnimation(Widget widget) {
        if ("alpha".equals(kind)) {
            return new SFX.Alpha(widget).from(from).to(to).in(duration);
        } else if ("scale".equals(kind)) {
            return new SFX.Scale(widget).from(new Point2D(from, from)).to(new Point2D(to, to)).in(duration);
        }
        throw new IllegalArgumentException("Unknown animation kind " + kind);
    }
}
