/*
 * Builds the animations a CascadeReel plays: symbols sliding out below the reel, new ones falling
 * in from above, and survivors of a blow-up dropping into the gaps. Every move animates the
 * symbol's vertical translation through RollTarget, which the reel adds to each row offset when
 * painting. After each landing it fires a SymbolBumpEvent and plays the symbol's configured
 * reel-stop animation. A ReelRollBackEvent is fired only at the first landing of each animation
 * group. dropOut, fallNew and blowUp change the list they are given, and the reel relies on these
 * changes to keep its rows.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.ui.animation.MoveAccAnimation;
import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.games.common.slot.model.config.CascadeReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.project.Animations;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;

import java.util.List;
import java.util.Map;

public class CascadeReelAnimator extends CascadeReel.ReelAnimator {

    @SuppressWarnings("WeakerAccess")
    public CascadeReelAnimator(CascadeReel reel) {
        super(reel);
    }

    protected float getSymbolHeight() {
        return reel.height() / reel.getVisibleCount();
    }


    public Animation getAnimation(final CascadeReel.CascadeSymbol symbol, final String key) {
        if (key != null && !key.isEmpty()) {
            // A key starting with "/" is looked up without the slash, any other key under the
            // "#ui/" prefix; a missing key or a config that is not an object yields a Noop, so
            // callers can always chain the result.
            JMObject<JMNode> cfg = JMM.toObject(Project.jmm(key.startsWith("/") ? key.substring(1) : "#ui/" + key));
            if (!JMHelper.isNull(cfg) && JMHelper.isObject(cfg)) {
                return Animations.createAndSetup(cfg).createAnimation(symbol);
            }
        }
        return new Animation.Noop();
    }

    /** Returns animation to be played after symbol has appeared on screen */
    @SuppressWarnings("WeakerAccess")
    public Animation symbolBump(final CascadeReel.CascadeSymbol symbol) {
        Map<Integer, SymbolAnimations> animations = SlotGame.config().getSymbolAnimations();
        String id = animations.containsKey(symbol.getSymbolId()) ?
                    animations.get(symbol.getSymbolId()).getId(SymbolAnimations.Type.REEL_STOP) : null;
        // -1 holds the fallback animation for all symbols
        return getAnimation(symbol, id != null ?
                                    id
                                    : (animations.containsKey(-1) ? animations.get(-1).getId(SymbolAnimations.Type.REEL_STOP) : null));
    }


    /** Creates move animation*/
    public Animation symbolMove(final CascadeReel.CascadeSymbol symbol, final float from, final float to) {
        // Symbols are flagged canBlur for the length of the move, so the reel paints the blurred
        // slice only while they travel.
        final CascadeReelsRotationConfig cfg = reel.getRotationConfig();

        return new Animation.Sequence(
                new Animation.Action() {
                    @Override
                    public void run() {
                        symbol.setCanBlur(true);
                    }
                },
                new MoveAccAnimation(new RollTarget(symbol)).from(from).to(to)
                        .speed(getSymbolHeight() * cfg.getSpeed() / 1000f)
                        .acc(getSymbolHeight() * cfg.getAcceleration() / 1_000_000f),
                new Animation.Action() {
                    @Override
                    public void run() {
                        symbol.setCanBlur(false);
                    }
                }
        );
    }


    @Override
    public Animation dropOut(final List<CascadeReel.CascadeSymbol> symbols) {
        Animation.Group group = new Animation.Group();
        int delay = 0;
        for (int i = 0; i < symbols.size(); i++) {
            final CascadeReel.CascadeSymbol symbol = symbols.get(i);
            // Each symbol moves down by its index plus one rows, so every one ends below the reel:
            // with rows of 100, index 0 moves 100 and index 2 moves 300.
            final float destination = getSymbolHeight() * (i + 1);
            group.add(new Animation.Sequence(
                    new Animation.Delay(delay),
                    symbolMove(symbol, 0, destination)
            ));
            // Lower symbols start first, each next one nextSymbolStartDelay later.
            delay += reel.getRotationConfig().getNextSymbolStartDelay();
        }
        return new Animation.Sequence(
                group,
                new Animation.Action() {
                    @Override
                    public void run() {
                        // The list is emptied once every symbol is gone, which is what lets the
                        // reel's stop action refill all rows from index 0.
                        symbols.clear();
                    }
                });
    }

    @Override
    public Animation fallNew(List<CascadeReel.CascadeSymbol> displayed, List<CascadeReel.CascadeSymbol> newSymbols) {
        Animation.Group group = new Animation.Group();
        final int displayedSize = displayed.size();
        int delay = 0;
        // All new symbols start shifted up by the number of empty rows, so they keep their
        // stacking; with 3 rows and 1 left, the two new ones start 2 rows higher and land in rows
        // 1 and 2.
        final float from = -getSymbolHeight() * (reel.getVisibleCount() - displayedSize);

        // Shared by every symbol in this group, so the rollback event fires only at the first
        // landing.
        final Runnable rollback = new RunOnce() {
            @Override
            public void execute() {
                fireEvent(ReelRollBackEvent.getInstance());
            }
        };

        for (int i = 0; i < newSymbols.size(); i++) {
            final CascadeReel.CascadeSymbol symbol = newSymbols.get(i);
            symbol.transform().setTy(from);
            symbol.setVisible(false);
            // Symbols join the list at once, hidden, so the reel counts its rows as full while
            // they are still falling.
            displayed.add(symbol);
            // The list index where the symbol lands; it is turned into a top-down position for the
            // bump event.
            final int index = displayedSize + i;
            group.add(new Animation.Sequence(
                    new Animation.Delay(delay),
                    new Animation.Action() {
                        @Override
                        public void run() {
                            symbol.setVisible(true);
                        }
                    },

                    symbolMove(symbol, from, 0),

                    new Animation.Action() {
                        @Override
                        public void run() {
                            CascadeReelAnimator.this.fireEvent(new CascadeReel.SymbolBumpEvent(reel.adaptPosition(index)));
                        }
                    },
                    new Animation.Action(rollback),
                    symbolBump(symbol)
            ));
            delay += reel.getRotationConfig().getNextSymbolStartDelay();
        }
        return group;
    }


    @Override
    public Animation blowUp(List<CascadeReel.CascadeSymbol> symbols, final List<Integer> positions) {

        Animation.Group group = new Animation.Group();
        if (positions != null) {
            int blowCount = 0;
            final Runnable rollback = new RunOnce() {
                @Override
                public void execute() {
                    fireEvent(ReelRollBackEvent.getInstance());
                }
            };

            for (int i = 0; i < symbols.size(); i++) {
                final CascadeReel.CascadeSymbol symbol = symbols.get(i);
                // Removing steps i back, so blowCount + i is still the original index; e.g. with
                // position 1 removed, the old index 2 is checked at i 1.
                if (positions.contains(blowCount + i)){
                    // Blown symbols leave the list at once, when this animation is built, not when
                    // it plays.
                    symbols.remove(i--);
                    blowCount++;
                } else if(blowCount > 0){
                    final int index = i;
                    // Only symbols that stay fall. Symbols above removed ones now sit blowCount
                    // rows lower in the list. The negative offset keeps them drawn in their old
                    // row until they fall into place.
                    final float offset = -getSymbolHeight() * blowCount;
                    symbol.transform().setTy(offset);

                    group.add(new Animation.Sequence(
                            symbolMove(symbol, offset, 0),
                            new Animation.Action() {
                                @Override
                                public void run() {
                                    CascadeReelAnimator.this.fireEvent(new CascadeReel.SymbolBumpEvent(reel.adaptPosition(index)));
                                }
                            },
                            new Animation.Action(rollback),
                            symbolBump(symbol)
                    ));
                }
            }
        }
        return group;
    }


    public static class RollTarget extends Animation.Value {
        private CascadeReel.CascadeSymbol symbol;

        public RollTarget(CascadeReel.CascadeSymbol symbol) {
            this.symbol = symbol;
        }

        public void set(float value) {
            symbol.transform().setTy(value);
        }
    }

    /**
     * Runs execute only on the first call to run; if execute throws, done stays false and the next
     * call tries again.
     */
    public abstract static class RunOnce implements Runnable {

        protected boolean done;

        public abstract void execute();

        @Override
        final public void run() {
            if (!done) {
                execute();
                done = true;
            }
        }
    }
}
