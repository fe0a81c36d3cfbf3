// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.animation.sfx;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Effects on widgets.
 */
public final class SFX {

    private SFX() {
    }

    /**
     * Tweens a widget's opacity.
     */
    public static class Alpha extends Animation.One {

        public Alpha(final Widget widget) {
            _target = new Animation.Value() {
                @Override
                public void set(float value) {
                    widget.setOpacity(value);
                }
            };
        }
    }

    /**
     * Tweens a widget's scale about an anchor, CENTER unless pos() says otherwise.
     */
    public static class Scale extends Animation.One {

        private Pos pos = Pos.CENTER;
        private Point2D from = new Point2D(1, 1);
        private Point2D to = new Point2D(1, 1);

        public Scale(final Widget widget) {
            to(1);
            _target = new Animation.Value() {
                @Override
                public void set(float t) {
                    float sx = from.x() + (to.x() - from.x()) * t;
                    float sy = from.y() + (to.y() - from.y()) * t;
                    float ax = pos.x(widget.width());
                    float ay = pos.y(widget.height());
                    widget.transform().setTransform(sx, 0, 0, sy, ax * (1 - sx), ay * (1 - sy));
                }
            };
        }

        public Scale pos(Pos pos) {
            this.pos = pos;
            return this;
        }

        public Scale from(Point2D from) {
            this.from = from;
            return this;
        }

        public Scale to(Point2D to) {
            this.to = to;
            return this;
        }
    }
}
