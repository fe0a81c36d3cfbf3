// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The running project: the host's config root, the engine clock with its timers and animations,
 * and pointer input to the root widget.
 */
public final class Project {

    private static JMObject<JMNode> config;
    private static double now;
    private static final Timer timer = new Timer();
    private static final List<Animation> animations = new ArrayList<>();
    private static Widget root;
    private static Widget pressed;

    private Project() {
    }

    /**
     * Starts over with the given config root: clock at 0, no timers, animations or root widget.
     */
    public static void load(JMObject<JMNode> cfg) {
        config = cfg;
        now = 0;
        timer.clear();
        animations.clear();
        root = null;
        pressed = null;
    }

    public static JMNode config(String key) {
        return config != null ? config.get(key) : null;
    }

    /**
     * The node at a slash path from the config root, e.g. "#ui/a/b", or null.
     */
    public static JMNode jmm(String path) {
        JMNode node = config;
        for (String key : path.split("/")) {
            if (!(node instanceof JMObject)) {
                return null;
            }
            node = ((JMObject<?>) node).get(key);
        }
        return node;
    }

    /**
     * Engine time in ms.
     */
    public static double now() {
        return now;
    }

    public static Timer.Handle runAfter(int delay, Runnable task) {
        return timer.schedule(now + delay, task);
    }

    /**
     * Plays a started animation on the updates until it is inactive.
     */
    public static void play(Animation animation) {
        if (!animations.contains(animation)) {
            animations.add(animation);
        }
    }

    /**
     * Moves the clock on by dt ms: steps the running animations, then runs the due timers.
     */
    public static void update(float dt) {
        now += dt;
        for (Animation animation : new ArrayList<>(animations)) {
            animation.advance(dt);
        }
        for (Iterator<Animation> it = animations.iterator(); it.hasNext(); ) {
            if (!it.next().isActive()) {
                it.remove();
            }
        }
        timer.update(now);
    }

    public static void setRoot(Widget widget) {
        root = widget;
    }

    /**
     * A press at scene point (x, y) goes to the topmost widget there that listens to input.
     */
    public static void press(float x, float y) {
        InteractionEvent event = event(x, y);
        pressed = root != null ? root.pick(event) : null;
        if (pressed != null) {
            pressed.onInteractionStart(event);
        }
    }

    public static void move(float x, float y) {
        if (pressed != null) {
            pressed.onInteractionMove(event(x, y));
        }
    }

    /**
     * The release goes to the widget that took the press, unless it no longer takes input (hidden
     * or not interactive).
     */
    public static void release(float x, float y) {
        Widget target = pressed;
        pressed = null;
        if (target != null && target.isInteractiveAndVisible()) {
            target.onInteractionEnd(event(x, y));
        }
    }

    private static InteractionEvent event(float x, float y) {
        return new InteractionEvent(new Point2D(x, y));
    }
}
