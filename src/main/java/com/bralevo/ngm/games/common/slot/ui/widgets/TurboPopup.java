/*
 * Offers turbo mode once, after the player shows hurry in the base game or in autoplay: three
 * spins within SPIN_DELAY, or the stop button pressed STOP_COUNT times across consecutive spins.
 * The spin, stop and reel-stop callbacks update the counters only while isAvailable holds. Once
 * activated, isActivated reports true until show or a change to the turbo setting sets shown. The
 * shown popup reports the player's choice to the callback, or reports false after fading out on
 * its own when SPIN_DELAY passes.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.games.common.core.context.Analytics;
import com.bralevo.ngm.games.common.core.ui.widgets.ConfirmPopup;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.timer.Timer;

import java.util.LinkedList;

public class TurboPopup extends ConfirmPopup {

    protected static final int SPIN_COUNT = 3;

    protected static final int SPIN_DELAY = 7000;

    protected static final int STOP_COUNT = 3;

    /**
     * Set once a hurry pattern is detected; nothing here clears it.
     */
    protected boolean activated;

    /**
     * Set when the popup is shown and also when the turbo setting changes in any way, so a player
     * who changed turbo mode is never offered it.
     */
    protected boolean shown;

    /**
     * Stop presses counted while the reels keep being stopped early.
     */
    protected int stopCounter;

    /**
     * Reel stops since the last stop press; reaching SPIN_COUNT - 1 resets both counters.
     */
    protected int finishCounter;

    protected Animation animation = new Animation.Noop();

    protected Timer.Handle delayHandle;

    /**
     * Times of the last SPIN_COUNT qualifying spin presses, oldest first.
     */
    protected LinkedList<Double> spinTimes = new LinkedList<>();

    protected InvalidationListener<BooleanProperty> listener = new InvalidationListener<BooleanProperty>() {

        @Override
        public void invalidated(BooleanProperty observable) {
            shown = true;
        }
    };

    public TurboPopup() {
        SlotGame.settings().getTurboProperty().addListener(listener);
    }

    public void show(String msg, final Handler<Boolean> callback) {
        Analytics.log("Turbo mode message", "Display");
        // Both buttons cancel the pending fade-out before reporting: confirm reports true and
        // close reports false.
        super.show(msg, new Handler<ActionEvent>() {

            @Override
            public void handle(ActionEvent event) {
                Analytics.log("Turbo mode message", "Click");
                cancel();
                if (callback != null) {
                    callback.handle(true);
                }
            }
        }, new Handler<ActionEvent>() {

            @Override
            public void handle(ActionEvent event) {
                Analytics.log("Turbo mode message", "Close");
                cancel();
                if (callback != null) {
                    callback.handle(false);
                }
            }
        });
        shown = true;
        // Fades out after SPIN_DELAY if the player has not answered by then.
        delayHandle = Project.runAfter(SPIN_DELAY, new Runnable() {

            @Override
            public void run() {
                fadeOut(callback);
            }
        });
    }

    protected void fadeOut(final Handler<Boolean> callback) {
        // Detaches the previous animation's end handler before stopping it and replacing the
        // animation.
        animation.setAnimationHandler(null);
        animation.stop();
        // A one-second fade from full to zero opacity, after which the callback receives false, as
        // if the popup were closed.
        animation = new Animation.Sequence(new SFX.Alpha(this).from(1f).to(0f).in(1000), new Animation.Action() {

            @Override
            public void run() {
                if (callback != null) {
                    callback.handle(false);
                }
            }
        });
        // Hides the popup at the end and restores full opacity, so a later show is not invisible.
        animation.setAnimationHandler(new AnimationHandler() {

            @Override
            public void onEnd() {
                setVisible(false);
                setOpacity(1f);
            }
        });
        animation.start();
    }

    private void cancel() {
        if (delayHandle != null) {
            delayHandle.cancel();
        }
        animation.stop();
    }

    public boolean isShown() {
        return shown;
    }


    /**
     * Counting runs only while the popup has not been shown or triggered, the game supports turbo
     * mode, and the game is either not in a feature or in autoplay.
     */
    protected boolean isAvailable() {
        return !shown && !activated && SlotGame.config().isTurboModeSupported() &&
                (!SlotGame.state().isAnyFeature() || SlotGame.state().isAutoPlay());
    }

    public void spinPressed() {
        if (isAvailable()) {
            // Keeps a sliding window of the last SPIN_COUNT presses. For example, presses at 0,
            // 2000 and 5000 span 5000, which is below 7000, so the popup is activated; a fourth
            // press drops the first time before it is recorded.
            if (spinTimes.size() == SPIN_COUNT) {
                spinTimes.removeFirst();
            }
            if (spinTimes.size() < SPIN_COUNT) {
                spinTimes.add(Project.now());
            }
            if (spinTimes.size() == SPIN_COUNT && spinTimes.get(SPIN_COUNT - 1) - spinTimes.get(0) < SPIN_DELAY) {
                activated = true;
            }
        }

    }

    public void stopPressed() {
        if (isAvailable()) {
            // Each early stop resets the reel-stop count. For example, stop, reels stopped, stop,
            // reels stopped, stop brings stopCounter to 3 and activates. Two reel stops with no
            // stop press between them reset both counters instead.
            stopCounter++;
            if (stopCounter < STOP_COUNT) {
                finishCounter = 0;
            } else {
                activated = true;
            }
        }
    }

    public void reelsStopped() {
        if (isAvailable()) {
            finishCounter++;
            if (finishCounter == SPIN_COUNT - 1) {
                finishCounter = 0;
                stopCounter = 0;
            }
        }
    }

    public boolean isActivated() {
        return activated && !shown;
    }

    @Override
    public void destroy() {
        cancel();
        // The listener is removed only if the settings still exist; the timer and animation are
        // cancelled first either way.
        if (SlotGame.settings() != null) {
            SlotGame.settings().getTurboProperty().removeListener(listener);
        }
        super.destroy();
    }
}
