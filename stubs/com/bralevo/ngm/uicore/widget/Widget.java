// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.HitMask;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import pythagoras.f.Point;

/**
 * Base of all widgets. Config keys: "id", "bounds" ([x, y, w, h]) and "background" (a slice
 * name).
 */
public class Widget {

    private String id;
    private float x;
    private float y;
    private float width;
    private float height;
    private final BooleanProperty visible = new BooleanProperty(true);
    private boolean interactive = true;
    private float opacity = 1;
    private final Transform2D transform = new Transform2D();
    private Float aspectRatio;
    private Background background;
    private boolean clipped;
    private HitMask hitMask;
    private IAnimation animation;
    private boolean pressed;
    private final List<Listener> handlers = new ArrayList<>();

    ParentWidget parent;

    public void setup(JMObject<JMNode> cfg) {
        if (cfg.isValue("id")) {
            id = cfg.getString("id");
        }
        if (cfg.contains("bounds")) {
            Bounds b = new Bounds(cfg.get("bounds"));
            x = b.x;
            y = b.y;
            if (width != b.width || height != b.height) {
                width = b.width;
                height = b.height;
                onResize();
            }
        }
        if (cfg.contains("background")) {
            background = new Background(cfg.get("background"));
        }
    }

    /**
     * Called after the size has changed.
     */
    protected void onResize() {
    }

    public String getId() {
        return id;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public BooleanProperty visibleProperty() {
        return visible;
    }

    public boolean isVisible() {
        return visible.getValue();
    }

    public void setVisible(boolean v) {
        visible.setValue(v);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractiveAndVisible() {
        return interactive && isVisible();
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * The live transform applied after the widget's position.
     */
    public Transform2D transform() {
        return transform;
    }

    /**
     * Width over height, or null until set.
     */
    public Float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Preferred width for the given height; -1 means unconstrained.
     */
    protected float computePrefWidth(float height) {
        Float ratio = getAspectRatio();
        return height != -1 && ratio != null ? height * ratio : width();
    }

    /**
     * Preferred height for the given width; -1 means unconstrained.
     */
    protected float computePrefHeight(float width) {
        Float ratio = getAspectRatio();
        return width != -1 && ratio != null ? width / ratio : height();
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    public void setHitMask(HitMask hitMask) {
        this.hitMask = hitMask;
    }

    /**
     * Paints the background; subclasses paint their content after it.
     */
    public void paint(G2D g2d) {
        paintBackground(g2d, background);
    }

    /**
     * Draws the background's slice over the whole widget; null draws nothing.
     */
    protected void paintBackground(G2D g2d, Background background) {
        if (background != null) {
            g2d.drawImage(background.getSlice().getImage(), 0, 0, width(), height());
        }
    }

    public void destroy() {
        stopAnimation();
        handlers.clear();
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    protected void error(String message, Exception e) {
        Logger.error(this + ": " + message + ": " + e);
    }

    /**
     * The handler hears events of the given class and its subclasses.
     */
    public <E extends Event> HandlerRegistration addEventHandler(Class<E> type, Handler<? super E> handler) {
        Listener listener = new Listener(type, handler);
        handlers.add(listener);
        return listener;
    }

    @SuppressWarnings("unchecked")
    public void fireEvent(Event event) {
        for (Listener listener : new ArrayList<>(handlers)) {
            if (listener.type.isInstance(event)) {
                ((Handler<Event>) listener.handler).handle(event);
            }
        }
    }

    /**
     * Replaces the animation slot without stopping what it held.
     */
    protected void setAnimation(IAnimation animation) {
        this.animation = animation;
    }

    public IAnimation getAnimation() {
        return animation;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * Whether pointer input may reach this widget.
     */
    protected boolean listenInteractions() {
        return false;
    }

    /**
     * The topmost widget from here down that takes the pointer input, or null.
     */
    public Widget pick(InteractionEvent event) {
        return isVisible() && listenInteractions() && hitTest(event) ? this : null;
    }

    public void onInteractionStart(InteractionEvent event) {
        pressed = true;
    }

    public void onInteractionMove(InteractionEvent event) {
    }

    /**
     * A release on the widget that took the press fires a ClickEvent.
     */
    public void onInteractionEnd(InteractionEvent event) {
        if (pressed) {
            pressed = false;
            if (hitTest(event)) {
                fireEvent(new ClickEvent());
            }
        }
    }

    public void onInteractionCancel() {
        pressed = false;
    }

    /**
     * True when the event's point lies inside the widget and its hit mask.
     */
    public boolean hitTest(InteractionEvent event) {
        IPoint2D p = sceneToLocal(event.point());
        return p.x() >= 0 && p.y() >= 0 && p.x() < width() && p.y() < height()
                && (hitMask == null || hitMask.contains(p.x(), p.y()));
    }

    public IPoint2D sceneToLocal(IPoint2D point) {
        Point p = sceneTransform().inverseTransform(point, new Point());
        return new Point2D(p.x, p.y);
    }

    /**
     * Position and transform of this widget and its parents, from widget to scene.
     */
    protected Transform2D sceneTransform() {
        Transform2D t = new Transform2D();
        t.setTranslation(x, y);
        t.transform(transform);
        return parent != null ? parent.sceneTransform().transform(t) : t;
    }

    protected String toStringParams() {
        return "id = " + id + ", bounds = [" + x + ", " + y + ", " + width + ", " + height + "]";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + toStringParams() + ")";
    }

    private static class Listener implements HandlerRegistration {
        final Class<?> type;
        final Handler<?> handler;

        Listener(Class<?> type, Handler<?> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
