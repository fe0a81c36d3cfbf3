// Stand-in for the maker's engine (com.bralevo.ngm.uicore), written from its callers.
package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.project.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Animation driven by the engine clock. start() makes it active, tells the handler and plays it
 * on the project's updates; when it completes, or stop() ends it early, it becomes inactive and
 * the handler's onEnd is called once.
 */
public abstract class Animation implements IAnimation {

    public enum State {
        INACTIVE,
        ACTIVE
    }

    private State state = State.INACTIVE;

    private AnimationHandler animationHandler;

    @Override
    public void start() {
        begin();
        Project.play(this);
        advance(0);
    }

    @Override
    public void stop() {
        if (isActive()) {
            end();
        }
    }

    @Override
    public void setAnimationHandler(AnimationHandler handler) {
        animationHandler = handler;
    }

    public boolean isActive() {
        return state == State.ACTIVE;
    }

    protected void setState(State state) {
        this.state = state;
    }

    /**
     * Makes it active from its beginning; a parent calls this for its children.
     */
    public void begin() {
        state = State.ACTIVE;
        reset();
        if (animationHandler != null) {
            animationHandler.onStart();
        }
    }

    /**
     * Plays dt ms of it. Returns the part of dt left over when it completed, or a negative number
     * while it goes on.
     */
    public float advance(float dt) {
        if (!isActive()) {
            return dt;
        }
        float left = tick(dt);
        if (left >= 0 && isActive()) {
            end();
        }
        return left;
    }

    private void end() {
        state = State.INACTIVE;
        if (animationHandler != null) {
            animationHandler.onEnd();
        }
    }

    /**
     * Puts it back to its beginning.
     */
    protected void reset() {
    }

    /**
     * Plays dt ms; returns what is left of dt once it has completed, or a negative number.
     */
    protected abstract float tick(float dt);

    /**
     * Completes at once.
     */
    public static class Noop extends Animation {
        @Override
        protected float tick(float dt) {
            return dt;
        }
    }

    /**
     * Runs once when reached, then completes.
     */
    public static class Action extends Animation {

        private Runnable action;

        public Action() {
        }

        public Action(Runnable action) {
            this.action = action;
        }

        public void run() {
            if (action != null) {
                action.run();
            }
        }

        @Override
        protected float tick(float dt) {
            run();
            return dt;
        }
    }

    /**
     * Waits the given ms.
     */
    public static class Delay extends Animation {

        private final float duration;
        private float elapsed;

        public Delay(float duration) {
            this.duration = duration;
        }

        @Override
        protected void reset() {
            elapsed = 0;
        }

        @Override
        protected float tick(float dt) {
            elapsed += dt;
            return elapsed >= duration ? elapsed - duration : -1;
        }
    }

    /**
     * Plays its children at once and completes when all have.
     */
    public static class Group extends Animation {

        private final List<Animation> children = new ArrayList<>();

        public Group(Animation... children) {
            this.children.addAll(Arrays.asList(children));
        }

        public void add(Animation child) {
            children.add(child);
        }

        @Override
        protected void reset() {
            for (Animation child : children) {
                child.begin();
            }
        }

        @Override
        protected float tick(float dt) {
            float left = dt;
            for (Animation child : new ArrayList<>(children)) {
                if (child.isActive()) {
                    left = Math.min(left, child.advance(dt));
                    if (!isActive()) {
                        return -1;
                    }
                }
            }
            return left;
        }

        @Override
        public void stop() {
            for (Animation child : new ArrayList<>(children)) {
                child.stop();
            }
            super.stop();
        }
    }

    /**
     * Plays its children in order; a child that completes lets the next one start in the same
     * update with the time left over.
     */
    public static class Sequence extends Animation {

        private final List<Animation> children = new ArrayList<>();
        private int index;

        public Sequence(Animation... children) {
            this.children.addAll(Arrays.asList(children));
        }

        /**
         * Appends a child, also while the sequence runs.
         */
        public void add(Animation child) {
            children.add(child);
        }

        @Override
        protected void reset() {
            index = 0;
        }

        @Override
        protected float tick(float dt) {
            while (index < children.size()) {
                Animation child = children.get(index);
                if (!child.isActive()) {
                    child.begin();
                }
                dt = child.advance(dt);
                if (!isActive() || dt < 0) {
                    return -1;
                }
                index++;
            }
            return dt;
        }

        @Override
        public void stop() {
            if (isActive() && index < children.size()) {
                children.get(index).stop();
            }
            super.stop();
        }
    }

    /**
     * Tweens its target from one value to another over in() ms.
     */
    public static class One extends Animation {

        protected Value _target;

        private float from;
        private float to;
        private float duration;
        private boolean easeIn;
        private float elapsed;

        public One from(float from) {
            this.from = from;
            return this;
        }

        public One to(float to) {
            this.to = to;
            return this;
        }

        public One in(float duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Starts slowly and speeds up.
         */
        public One easeIn() {
            easeIn = true;
            return this;
        }

        @Override
        protected void reset() {
            elapsed = 0;
        }

        @Override
        protected float tick(float dt) {
            elapsed += dt;
            float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
            if (easeIn) {
                t = t * t;
            }
            _target.set(from + (to - from) * t);
            return elapsed >= duration ? elapsed - duration : -1;
        }
    }

    /**
     * What a tween sets.
     */
    public abstract static class Value {
        public abstract void set(float value);
    }
}
