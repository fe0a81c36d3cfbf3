package com.bralevo.ngm.games.common.core.ui.animation;

import com.bralevo.ngm.uicore.animation.Animation;

/**
 * Moves its target from one value to another, starting at speed (units per ms) and speeding up
 * by acc (units per ms²); it ends exactly at the destination.
 */
public class MoveAccAnimation extends Animation {

    protected Value target;
    protected float from;
    protected float to;
    protected float speed;
    protected float acc;
    protected float elapsed;

    public MoveAccAnimation(Value target) {
        this.target = target;
    }

    public MoveAccAnimation from(float from) {
        this.from = from;
        return this;
    }

    public MoveAccAnimation to(float to) {
        this.to = to;
        return this;
    }

    public MoveAccAnimation speed(float speed) {
        this.speed = speed;
        return this;
    }

    public MoveAccAnimation acc(float acc) {
        this.acc = acc;
        return this;
    }

    @Override
    protected void reset() {
        elapsed = 0;
    }

    @Override
    protected float tick(float dt) {
        elapsed += dt;
        float distance = Math.abs(to - from);
        float moved = speed * elapsed + acc * elapsed * elapsed / 2;
        if (moved >= distance) {
            target.set(to);
            return Math.max(0, elapsed - timeFor(distance));
        }
        target.set(from + Math.signum(to - from) * moved);
        return -1;
    }

    /**
     * Time in ms to cover the distance, solving speed * t + acc * t² / 2 = distance.
     */
    private float timeFor(float distance) {
        if (acc == 0) {
            return distance / speed;
        }
        return (float) ((-speed + Math.sqrt(speed * speed + 2 * acc * distance)) / acc);
    }
}
