/*
 * Shows a slice image rotated about a pivot point and lets the user drag it to pick one of a fixed
 * list of angles, reporting the pick as an index or as a mapped value. Angles arrive in degrees
 * and are kept in radians, and setIndex stores the index and moves the angle to that entry. The
 * drag handlers turn finger motion around the pivot into a wheel angle, update the index while
 * dragging, and snap back to the chosen angle on release. Rendering draws into a reused canvas
 * sized to the viewport and keeps the result until the angle or slice changes, and paint scales it
 * to the widget.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.HitMask;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Ellipse;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.controls.Control;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.binding.properties.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;

public class WheelSelector extends Control {

    /**
     * Half-width of the snap zone around each angle, and also how far the wheel may be dragged
     * past the first and last angles.
     */
    public static final float STEP = (float) Math.toRadians(15);

    private List<Float> angles = new ArrayList<>();
    private List<Integer> values = new ArrayList<>();

    private Slice slice = null;

    private IntegerProperty index = new IntegerProperty(0);
    /**
     * Every change of the angle clears the cached image, so the next paint redraws at the new
     * rotation.
     */
    private FloatProperty angle = new FloatProperty(0.0f) {
        @Override
        protected void invalidate() {
            super.invalidate();
            requestRender();
        }
    };

    private BooleanProperty drag = new BooleanProperty(false);

    /**
     * Finger and wheel angles captured when a drag starts; each move computes the new wheel angle
     * relative to these.
     */
    private float startFingerAngle;
    private float startWheelAngle;

    /**
     * Rotation centre in slice pixel coordinates; orig() maps it into widget coordinates for touch
     * handling.
     */
    private final IPoint2D pivot = new Point2D(0, 0);
    private CanvasImage img;

    /**
     * Last rendered image; null means render() must draw again.
     */
    Image rendered;

    /**
     * Region of the slice, in slice pixels, that is shown; it sets the canvas size and the
     * preferred size.
     */
    Bounds viewport;

    /**
     * Hit area; onResize makes it twice the widget height, so only its upper half lies inside the
     * widget.
     */
    private Ellipse maskShape = new Ellipse();

    public WheelSelector() {
        setClipped(true);
        setHitMask(new HitMask(maskShape));
    }

    public WheelSelector(Slice slice, float[] angles) {
        this(slice, angles, null);
    }

    /**
     * When given, values are matched to angles by position.
     */
    public WheelSelector(Slice slice, float[] angles, Integer[] values) {
        this();
        this.slice = slice;
        // As in setup without a configured viewport, the whole slice is shown.
        setViewport(new Bounds(0, 0, slice.width(), slice.height()));

        setAngles(angles);
        if (values != null) {
            this.values.addAll(Arrays.asList(values));
        }

        // Starts at the middle entry, e.g. 5 angles and 4 angles both give index 2; an empty
        // angles array makes setIndex throw.
        setIndex(angles.length / 2);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // The slice is set before the viewport because the default viewport is taken from the
        // slice size.
        setSlice(Resources.slice(cfg.getString("slice")));
        setAngles(JMM.floatArray(cfg.get("angles")));
        if (cfg.isArray("values")) {
            JMM.intCollection(cfg.get("values"), values);
        }

        if (cfg.contains("pivot")) {
            JMM.point2D(cfg.get("pivot"), pivot);
        }

        if (cfg.contains("viewport")) {
            setViewport(new Bounds(cfg.get("viewport")));
        } else {
            setViewport(new Bounds(0, 0, slice.width(), slice.height()));
        }

        // Defaults to the middle angle; angles are loaded above, so the bounds check in setIndex
        // sees the configured list.
        setIndex(cfg.getInt("index", angles.size() / 2));
    }

    /**
     * Replaces the list with the given degrees converted to radians; the current index and angle
     * are left as they are.
     */
    public void setAngles(float[] degrees) {
        angles.clear();
        for (float degree : degrees) {
            angles.add((float) Math.toRadians(degree));
        }
    }

    public void setSlice(Slice slice) {
        this.slice = slice;
        requestRender();
    }

    /**
     * Rejects any index outside the angles list, including every index when the list is empty,
     * then moves the angle to that entry.
     */
    public void setIndex(int index) {
        if (index < 0 || index >= angles.size()) {
            throw new IllegalArgumentException("Index is out of bounds, try to set: " + index + ", angles count: " + angles.size());
        }
        indexProperty().setValue(index);
        setAngle(angles.get(index));
    }

    protected void setAngle(float value) {
        angle.setValue(value);
    }

    protected float getAngle() {
        return angle.getValue();
    }

    /**
     * With no values the index itself is the value; otherwise values are read by position, e.g.
     * index 1 with values 5, 10, 20 gives 10, and an index past the end of values throws.
     */
    public int getValue() {
        int value;
        if (values.isEmpty()) {
            value = getIndex();
        } else if (getIndex() < values.size()) {
            value = values.get(getIndex());
        } else {
            throw new ArrayIndexOutOfBoundsException("There is not value for angle index " + this.index);
        }
        return value;
    }

    /**
     * Converts the pivot from slice pixels to widget coordinates through the viewport, e.g. viewport
     * x 20 and width 200 on a 100-wide widget turn pivot x 100 into 40.
     */
    private IPoint2D orig() {
        float sx = getViewport().width() / width();
        float sy = getViewport().height() / height();
        float ox = (pivot.x() - getViewport().minX()) / sx;
        float oy = (pivot.y() - getViewport().minY()) / sy;
        return new Point2D(ox, oy);
    }

    /**
     * Touch events are handled only while the control is interactive and visible.
     */
    protected boolean listenInteractions() {
        return isInteractiveAndVisible();
    }

    public void onInteractionStart(InteractionEvent event) {
        // A drag starts only inside the hit area.
        if (hitTest(event)) {
            IPoint2D point = sceneToLocal(event.point());

            startWheelAngle = getAngle();
            IPoint2D orig = orig();
            // Finger angle is the atan of horizontal over vertical offset from the pivot, e.g. a
            // point 10 left of and 10 above the pivot gives atan(1), 45 degrees.
            startFingerAngle = (float) Math.atan((orig.x() - point.x()) / (orig.y() - point.y()));
            drag.setValue(true);
        }
    }

    public void onInteractionMove(InteractionEvent event) {
        if (drag.getValue()) {
            IPoint2D point = sceneToLocal(event.point());

            IPoint2D orig = orig();
            // Points below the pivot are ignored because their dx/dy ratio equals that of the
            // mirrored point above it, so atan cannot tell them apart.
            if (orig.y() - point.y() < 0) {
                return;
            }
            float curFingerAngle = (float) Math.atan((orig.x() - point.x()) / (orig.y() - point.y()));

            // The wheel turns by the opposite of the finger's change in angle since the drag
            // started.
            float wheelAngle = startWheelAngle + (startFingerAngle - curFingerAngle);

            // Past either end the wheel is held one STEP beyond the first or last angle, and the
            // index keeps its last value.
            if (wheelAngle < angles.get(0) - STEP) {
                wheelAngle = angles.get(0) - STEP;
            } else if (wheelAngle > angles.get(angles.size() - 1) + STEP) {
                wheelAngle = angles.get(angles.size() - 1) + STEP;
            } else {
                // Every angle within STEP becomes the index, so if two qualify the later one wins;
                // setIndex also sets the angle, which the line after the loop replaces with the
                // dragged angle. Example: angles 0, 30, 60 degrees and a drag to 20 select index 1
                // (10 away) but not 0 (20 away).
                for (int i = 0; i < angles.size(); i++) {
                    if (Math.abs(wheelAngle - angles.get(i)) <= STEP) {
                        setIndex(i);
                    }
                }
            }
            setAngle(wheelAngle);
        }
    }

    public void onInteractionEnd(InteractionEvent event) {
        if (drag.getValue()) {
            // Release snaps the wheel to the angle of the last selected index.
            setAngle(angles.get(getIndex()));
            drag.setValue(false);
        }
    }

    /**
     * Reuses one canvas image, creating it on first use and resizing it only when the rounded size
     * changes.
     */
    CanvasImage getImage(float width, float height) {
        int w = MathUtils.round(width);
        int h = MathUtils.round(height);
        if (img == null) {
            img = PlayN.graphics().createImage(w, h);
        } else if (img.width() != w || img.height() != h) {
            img = G2D.instance().resizeCanvas(img, w, h);
        }
        return img;
    }

    void requestRender() {
        rendered = null;
    }

    boolean isNeedRender() {
        return rendered == null;
    }

    /**
     * Draws the whole slice rotated by the current angle about the pivot, shifted so the
     * viewport's top-left corner lands at the canvas origin.
     */
    protected Image render() {

        if (slice == null) {
            return G2D.emptyImage();
        }

        // The cached image is reused until the angle or slice changes.
        if (!isNeedRender()) {
            return rendered;
        }

        Bounds vp = getViewport();

        CanvasImage img = getImage(vp.width(), vp.height());

        Canvas canvas = img.canvas();
        canvas.clear();
        canvas.save();
        float ox = pivot.x();
        float oy = pivot.y();
        // These three transforms rotate about the pivot: move to where the pivot belongs on the
        // canvas, rotate there, then undo the pivot offset so the slice is drawn in its own pixel
        // coordinates.
        canvas.translate(ox - vp.minX(), oy - vp.minY());
        canvas.rotate(getAngle());
        canvas.translate(-ox, -oy);
        canvas.drawImage(slice.getImage(), 0, 0, slice.width(), slice.height());
        canvas.restore();

        rendered = img;
        return rendered;
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        // The viewport-sized image is stretched to the widget size.
        g2d.drawImage(render(), 0, 0, width(), height());
    }

    @Override
    protected void onResize() {
        super.onResize();
        maskShape.setFrame(0, 0, width(), height() * 2);
    }

    public int getIndex() {
        return indexProperty().getValue().intValue();
    }

    public List<Integer> getValues() {
        return values;
    }

    public Property<Number> indexProperty() {
        return (Property)index;
    }

    public Bounds getViewport() {
        return viewport;
    }

    public void setViewport(Bounds viewport) {
        this.viewport = viewport;
    }

    /**
     * Viewport width over height, e.g. 200 by 100 gives 2.
     */
    public Float getAspectRatio() {
        Bounds b = getViewport();
        return b.width() / b.height();
    }

    @Override
    protected float computePrefWidth(float height) {
        // With height passed as -1 the preferred width is the viewport width, and
        // computePrefHeight treats a width of -1 the same way; other values defer to the parent
        // class.
        return height == -1 ? getViewport().width() : super.computePrefWidth(height);
    }

    @Override
    protected float computePrefHeight(float width) {
        return width == -1 ? getViewport().height() : super.computePrefHeight(width);
    }

    /**
     * True while a drag that started inside the hit area is in progress.
     */
    public BooleanProperty getDragProperty() {
        return drag;
    }

}
