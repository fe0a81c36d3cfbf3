// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;

import java.util.ArrayDeque;
import java.util.Deque;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;

/**
 * Draws on a PlayN canvas through a stack of states.
 */
public class G2D {

    private static G2D instance;
    private static Image emptyImage;
    private static Image errorImage;

    private final Canvas canvas;
    private final Deque<G2DState> states = new ArrayDeque<>();

    public G2D(Canvas canvas) {
        this.canvas = canvas;
        states.push(new G2DState());
        instance = this;
    }

    /**
     * The last G2D made, or a new one on a 1 by 1 canvas.
     */
    public static G2D instance() {
        if (instance == null) {
            new G2D(PlayN.graphics().createImage(1, 1).canvas());
        }
        return instance;
    }

    public static Image emptyImage() {
        if (emptyImage == null) {
            emptyImage = PlayN.graphics().createImage(1, 1);
        }
        return emptyImage;
    }

    /**
     * A blank placeholder drawn where content is missing.
     */
    public static Image errorImage() {
        if (errorImage == null) {
            errorImage = PlayN.graphics().createImage(1, 1);
        }
        return errorImage;
    }

    /**
     * A w by h canvas image holding the given one's content.
     */
    public CanvasImage resizeCanvas(CanvasImage image, int w, int h) {
        CanvasImage resized = PlayN.graphics().createImage(w, h);
        resized.canvas().drawImage(image, 0, 0);
        return resized;
    }

    /**
     * Pushes a copy of the current state and returns it.
     */
    public G2DState save() {
        G2DState state = new G2DState(states.peek());
        states.push(state);
        return state;
    }

    public void restore() {
        if (states.size() > 1) {
            states.pop();
        }
    }

    public void drawImage(Image image, float x, float y, float w, float h) {
        apply();
        canvas.drawImage(image, x, y, w, h);
        canvas.restore();
    }

    public void drawImage(Image image, float dx, float dy, float dw, float dh, float sx, float sy, float sw, float sh) {
        apply();
        canvas.drawImage(image, dx, dy, dw, dh, sx, sy, sw, sh);
        canvas.restore();
    }

    private void apply() {
        G2DState state = states.peek();
        Transform2D t = state.transform();
        canvas.save();
        canvas.transform(t.m00, t.m01, t.m10, t.m11, t.tx, t.ty);
        canvas.setAlpha(state.alpha());
    }
}
