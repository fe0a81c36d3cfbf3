// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.resources;

import com.bralevo.ngm.uicore.common.Insets;

import playn.core.Image;
import playn.core.PlayN;

/**
 * An image from PlayN's assets, loaded when first needed.
 */
public class Slice {

    private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    private final String path;
    private Image image;

    public Slice(String path) {
        this.path = path;
    }

    public Image getImage() {
        if (image == null) {
            image = PlayN.assets().getImageSync(path);
        }
        return image;
    }

    /**
     * Drops the loaded image; the next getImage loads it again.
     */
    public void releaseImage() {
        image = null;
    }

    public float width() {
        return getImage().width();
    }

    public float height() {
        return getImage().height();
    }

    public Insets getInsets() {
        return NO_INSETS;
    }
}
