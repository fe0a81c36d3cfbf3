/*
 * Extends the round-button animation with an icon that turns. Press swells the back, fades in the
 * shine and turns the icon to minus 45 degrees. Release fades and shrinks the whole button while
 * turning the icon on to 180 degrees, then hides it. Cancel returns the back, shine and icon to
 * rest from wherever they are. Durations and the scaling anchor come from StartAnimator.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.widget.button;

import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.widget.Widget;

public class SpinAnimator extends StartAnimator {

    public SpinAnimator(RoundButton btn) {
        super(btn);
    }

    @Override
    public IAnimation press() {
        return new Animation.Group(
                new SFX.Scale(btn.getBack())
                        .pos(scalePos)
                        .from(new Point2D(1f, 1f))
                        .to(new Point2D(1.05f, 1.05f))
                        .in(pressDuration),
                new SFX.Alpha(btn.getShine())
                        .from(0f).to(1f)
                        .in(pressDuration),
                new RotateAnimation(btn.getIcon())
                        .from(0f).to((float) Math.toRadians(-45))
                        .in(pressDuration)
        );
    }

    @Override
    public IAnimation release() {
        // Input is disabled as soon as release() builds the animation, before the returned
        // animation is started.
        btn.setInteractive(false);
        Widget icon = btn.getIcon();
        Widget back = btn.getBack();
        Widget shine = btn.getShine();
        // The shine fade-out takes the share of pressDuration that matches its current opacity. At
        // opacity 0.5 that is 150 * 0.5 = 75, and the whole release then runs 75 + 300 = 375.
        float cancelDuration = pressDuration * shine.getOpacity();
        float duration = cancelDuration + releaseDuration;
        // Each tween starts from the current scale, opacity or rotation, so a release that cuts
        // into an unfinished press carries on without a jump. The button is hidden only after the
        // whole group ends.
        return new Animation.Sequence(
                new Animation.Group(
                        new SFX.Alpha(shine)
                                .from(shine.getOpacity()).to(0)
                                .in(cancelDuration),
                        new SFX.Alpha(btn).from(1).to(0).in(duration).easeIn(),
                        new SFX.Alpha(back).from(1).to(0).in(duration),
                        new SFX.Scale(back).pos(scalePos).from(new Point2D(back.transform().scaleX(), back.transform().scaleY())).to(new Point2D(0, 0)).in(duration),
                        new RotateAnimation(icon)
                                .from(icon.transform().rotation()).to((float) Math.toRadians(180))
                                .in(duration)
                ),
                new Animation.Action() {
                    @Override
                    public void run() {
                        btn.setVisible(false);
                    }
                }
        );
    }

    @Override
    public IAnimation cancel() {
        Widget icon = btn.getIcon();
        Widget back = btn.getBack();
        Widget shine = btn.getShine();
        // A fully lit shine rewinds in the full 150, and a half-lit one in 75.
        float duration = pressDuration * shine.getOpacity();
        return new Animation.Group(
                new SFX.Scale(back)
                        .pos(scalePos)
                        .from(new Point2D(back.transform().scaleX(), back.transform().scaleY()))
                        .to(new Point2D(1f, 1f))
                        .in(duration),
                new SFX.Alpha(shine)
                        .from(shine.getOpacity()).to(0)
                        .in(duration),
                new RotateAnimation(icon)
                        .from(icon.transform().rotation()).to(0)
                        .in(duration)
        );
    }

    @Override
    public void reset() {
        super.reset();
        btn.getIcon().setOpacity(1);
        // The icon's opacity and transform are not covered by the base reset, so they are put back
        // to full opacity and the identity transform here.
        btn.getIcon().transform().setTransform(1, 0, 0, 1, 0, 0);
    }

    /**
     * Tweens an angle in radians about the widget's centre. The centre is read from width and
     * height on each value set, so the turn stays centred even if the size changes.
     */
    public static class RotateAnimation extends Animation.One {

        protected Widget widget;

        public RotateAnimation(Widget targetWidget) {
            widget = targetWidget;
            _target = new Animation.Value() {
                @Override
                public void set(float value) {
                    widget.transform().rotateTo(value, widget.width() / 2, widget.height() / 2);
                }
            };
        }
    }

}
