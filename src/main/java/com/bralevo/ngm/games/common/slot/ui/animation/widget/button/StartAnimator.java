/*
 * Animates a round button made of the button itself, a back layer and a shine layer. Each effect
 * is returned as an IAnimation that the caller must start. Press swells the back and fades in the
 * shine, and cancel rewinds both from their current state. Release fades and shrinks everything,
 * then hides the button. Show and hide scale the whole button in or out around scalePos, with
 * input off while it moves. reset() restores the rest state after any of these were cut short.
 */
package com.bralevo.ngm.games.common.slot.ui.animation.widget.button;

import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButton;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.IAnimation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.widget.Widget;

public class StartAnimator implements RoundButton.Animator {

    /**
     * Durations as passed to in(). Subclasses read them to build their own tweens.
     */
    protected int pressDuration = 150;
    protected int releaseDuration = 300;
    protected int showDuration = 200;
    protected int hideDuration = 200;
    /**
     * Anchor for every scale tween. It stays at the centre unless setScalePos changes it.
     */
    protected Pos scalePos = Pos.CENTER;

    protected RoundButton btn;

    public StartAnimator(RoundButton btn) {
        this.btn = btn;
    }

    @Override
    public IAnimation press() {
        // Always tweens from scale 1 and shine opacity 0, so it assumes the button is at rest, as
        // reset() leaves it.
        return new Animation.Group(
                new SFX.Scale(btn.getBack())
                        .pos(scalePos)
                        .from(new Point2D(1f, 1f))
                        .to(new Point2D(1.05f, 1.05f))
                        .in(pressDuration),
                new SFX.Alpha(btn.getShine())
                        .from(0f).to(1f)
                        .in(pressDuration)
        );
    }

    @Override
    public IAnimation release() {
        // Disabled at once, before the returned animation is started.
        btn.setInteractive(false);
        Widget back = btn.getBack();
        Widget shine = btn.getShine();
        // The press time is scaled by how bright the shine is. At opacity 0.4 that is 150 * 0.4 =
        // 60, and the full fade lasts 60 + 300 = 360.
        float cancelDuration = pressDuration * shine.getOpacity();
        float duration = cancelDuration + releaseDuration;
        // The hide action comes after the group in the sequence, so the button disappears only
        // once every fade and shrink has ended.
        return new Animation.Sequence(
                new Animation.Group(
                        new SFX.Alpha(shine)
                                .from(shine.getOpacity()).to(0)
                                .in(cancelDuration),
                        new SFX.Alpha(btn).from(1).to(0).in(duration),
                        new SFX.Alpha(back).from(1).to(0).in(duration),
                        new SFX.Scale(back).pos(scalePos)
                                .from(new Point2D(back.transform().scaleX(), back.transform().scaleY()))
                                .to(new Point2D(0, 0))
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
        Widget back = btn.getBack();
        Widget shine = btn.getShine();
        // Rewinding takes as long as the press took to get this far. A shine at opacity 0 gives a
        // duration of 0.
        float duration = pressDuration * shine.getOpacity();
        return new Animation.Group(
                new SFX.Scale(back)
                        .pos(scalePos)
                        .from(new Point2D(back.transform().scaleX(), back.transform().scaleY()))
                        .to(new Point2D(1f, 1f))
                        .in(duration),
                new SFX.Alpha(shine)
                        .from(shine.getOpacity()).to(0)
                        .in(duration)
        );
    }

    @Override
    public IAnimation show() {
        // The group makes the button visible but non-interactive as the grow starts. The trailing
        // action turns input back on only after scale and opacity reach 1.
        return new Animation.Sequence(
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                btn.setVisible(true);
                                btn.setInteractive(false);
                            }
                        },
                        new SFX.Scale(btn)
                                .pos(scalePos)
                                .from(new Point2D(0, 0))
                                .to(new Point2D(1f, 1f))
                                .in(showDuration),
                        new SFX.Alpha(btn)
                                .from(0).to(1)
                                .in(showDuration)
                ),
                new Animation.Action() {
                    @Override
                    public void run() {
                        btn.setInteractive(true);
                    }
                }
        );
    }

    @Override
    public IAnimation hide() {
        // Input goes off at the start, and the button becomes invisible only after the shrink, the
        // reverse of show().
        return new Animation.Sequence(
                new Animation.Group(
                        new Animation.Action() {
                            @Override
                            public void run() {
                                btn.setInteractive(false);
                            }
                        },
                        new SFX.Scale(btn)
                                .pos(scalePos)
                                .from(new Point2D(1f, 1f))
                                .to(new Point2D(0, 0))
                                .in(hideDuration),
                        new SFX.Alpha(btn)
                                .from(1).to(0)
                                .in(hideDuration)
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
    public void reset() {
        // Undoes what show, hide, press, release and cancel change: input on, full opacity and
        // identity transforms for the button and back, and the shine dark.
        btn.setInteractive(true);
        btn.setOpacity(1);
        btn.transform().setTransform(1, 0, 0, 1, 0, 0);
        btn.getBack().setOpacity(1);
        btn.getBack().transform().setTransform(1, 0, 0, 1, 0, 0);
        btn.getShine().setOpacity(0);
    }

    public void setScalePos(Pos scalePos) {
        this.scalePos = scalePos;
    }

}
