/*
 * Runs a cascade reel: on a spin the shown symbols drop out below the reel, and on stop or after a
 * blow-up new symbols fall from above into the empty rows. displayedSymbols is ordered bottom-up,
 * index 0 being the lowest row, and adaptPosition maps the top-down positions callers use onto it.
 * The sequence list shares that indexing, and rows past its end are pulled from symbolProvider. A
 * ReelAnimator builds the motion, and Animation sequences play it while firing START and STOP
 * events and keeping the spinning flag. Calls go spin, stop, then blowUp and nextWave pairs;
 * cancel stops everything and rebuilds the rows.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.config.CascadeReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.model.config.ReelsConfiguration;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import playn.core.Image;

/**
 * Cascade reel defines rotation animation, i.e. falling out and falling down symbols
 *
 * @see AbstractReel
 */
public class CascadeReel extends AbstractReel {

    /**
     * Whether reel is spinning. START event is fired on {@link #spin()} or
     * {@link #nextWave()} invocation, when symbols are added to reel or initially appeared.
     * STOP event is fired after reel was stopped.
     */
    protected boolean spinning;

    /** Symbol provider 'fills' reel with new items */
    protected Iterator<Integer> symbolProvider;
    /** Drop out animation */
    protected Animation.Sequence dropAnimation = new Animation.Sequence();
    /** Blow up symbols animation */
    protected Animation blowUpAnimation = dropAnimation;
    /** New symbols falling animation */
    protected Animation fallAnimation = dropAnimation;
    /** Animator for symbols */
    protected ReelAnimator animator = new CascadeReelAnimator(this);

    /** Number of visible symbols in reel */
    protected int visibleCount = 3;
    /** Symbols currently displayed in reel */
    protected List<CascadeSymbol> displayedSymbols = new ArrayList<>();

    /**
     * Reads the row count from the "height" key, falling back to the game's display height, and
     * rebuilds the displayed symbols for that count.
     */
    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        Integer height = cfg.getInt("height");
        if (height == null) {
            height = SlotGame.config().getDisplayHeight();
        }
        // Must run after super.setup so getMoreSymbols reads the sequence the parent has just set
        // up.
        setVisibleCount(height);
    }

    /** Starts reel spinning. Stop must be called to stop reel */
    public void spin() {
        spin(null, 0, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void spin(Dir direction, int reelIndex, int startDelay) {
        super.spin(direction, reelIndex, startDelay);
        // Set before the drop-out is built so that applySequence, called later from stop, does not
        // refill the rows the drop-out is about to clear.
        spinning = true;
        // The start delay is multiplied by reelIndex to stagger reels left to right, or used as is
        // in RANDOM mode; e.g. delay 100 on reel 2 waits 200, or 100 in RANDOM.
        dropAnimation = new Animation.Sequence(
                new Animation.Delay(
                        startDelay * (SlotGame.config().getReelsConfig().getAnimationMode() == ReelsConfiguration.ReelsAnimationMode.RANDOM ? 1 : reelIndex)),
                startEvent(),
                animator.dropOut(displayedSymbols)
        ) {
            // Marks the sequence ACTIVE as soon as it starts, so a stop() issued while it still
            // runs sees it active and appends to it instead of replacing it.
            @Override
            public void start() {
                super.start();
                setState(State.ACTIVE);
            }
        };
        dropAnimation.start();
    }

    /** Stops reel with predefined delay */
    public void stop(int stopDelay) {
        stop(0, stopDelay, false);
    }

    /**
     * Appends the stop steps to the running drop-out if there is one, so the new symbols fall only
     * after the old ones have left; otherwise it starts a fresh sequence.
     */
    @Override
    public void stop(int stopIndex, int stopDelay, boolean anticipation) {
        if (!dropAnimation.isActive()) {
            dropAnimation = new Animation.Sequence();
        }
        dropAnimation.add(new Animation.Delay(stopDelay));
        // The fall is built only when this action runs, because the drop-out has by then cleared
        // displayedSymbols, so getMoreSymbols fills every row from index 0.
        dropAnimation.add(new Animation.Action() {
            @Override
            public void run() {
                // While spinning, applySequence updates the sequence but leaves displayedSymbols
                // alone, so the rows come from getMoreSymbols below.
                applySequence();
                List<CascadeSymbol> newSymbols = getMoreSymbols();
                dropAnimation.add(animator.fallNew(displayedSymbols, newSymbols));
                dropAnimation.add(stopEvent());
            }
        });
        if (!dropAnimation.isActive()) {
            dropAnimation.start();
        }
    }

    /**
     * Blows up symbols at given positions (with animation).
     *
     * @param positions positions to blow up
     */
    public void blowUp(final List<Integer> positions) {
        // Null or empty positions do nothing, and no BlowUpEvent is fired.
        if (positions != null && !positions.isEmpty()) {
            final List<Integer> _positions = new ArrayList<>(positions.size());
            for(Integer pos: positions){
                // Positions arrive top-down and are turned into bottom-up list indexes; with 3
                // rows, position 0 becomes index 2.
                _positions.add(adaptPosition(pos));
            }
            blowUpAnimation = new Animation.Group(
                    event(new BlowUpEvent()),
                    animator.blowUp(displayedSymbols, _positions)
            );
            blowUpAnimation.start();
            // Runs after the animator has already taken the symbols out of displayedSymbols, so
            // the sequence is trimmed at the same indexes and stays aligned with the list.
            removeFromSequence(_positions);
        }
    }

    /**
     * Drops new symbols into empty positions. Typically should be called after {@link #blowUp(List)}
     */
    public void nextWave() {
        // Fills only the rows left empty by blowUp: indexes from the current list size up to
        // getVisibleCount, taking new ids from symbolProvider once the trimmed sequence runs out.
        List<CascadeSymbol> newSymbols = getMoreSymbols();
        spinning = true;
        fallAnimation = new Animation.Sequence(
                startEvent(),
                animator.fallNew(displayedSymbols, newSymbols),
                stopEvent()
        );
        fallAnimation.start();
    }

    /** Gets more symbols to place on empty visible positions */
    protected List<CascadeSymbol> getMoreSymbols() {
        List<CascadeSymbol> symbols = new ArrayList<>();
        List<Integer> sequence = getSequence();
        if (sequence != null) {
            // The displayed list can never be longer than the sequence that feeds it; if it is, no
            // symbols are returned.
            if (displayedSymbols.size() > sequence.size()) {
                Logger.error("[CascadeReel] Invalid sequence state");
            } else {
                // When i reaches the end of the sequence, one id is pulled from the provider and
                // appended, so the sequence grows in step with the rows; if the provider is
                // missing or exhausted the loop stops and fewer rows are filled.
                for (int i = displayedSymbols.size(); i < getVisibleCount(); i++) {
                    if (i == sequence.size()) {
                        if (symbolProvider != null && symbolProvider.hasNext()) {
                            sequence.add(symbolProvider.next());
                        } else {
                            break;
                        }
                    }
                    symbols.add(new CascadeSymbol(sequence.get(i)));
                }
            }
        }
        return symbols;
    }

    /**
     * Sorts positions ascending and shifts each by the count already removed; e.g. positions [0,
     * 2] on [a, b, c, d] remove a, then index 1 (c), leaving [b, d].
     */
    protected void removeFromSequence(List<Integer> positions) {
        if (sequence != null && !sequence.isEmpty()) {
            Collections.sort(positions);
            int removed = 0;
            for (Integer pos : positions) {
                int i = pos - removed;
                if (i >= 0 && i < sequence.size()) {
                    sequence.remove(i);
                    removed++;
                }
            }
        }
    }

    /**
     * Outside a spin the rows are rebuilt from index 0 of the new sequence; during a spin stop()
     * fills them after the drop-out.
     */
    @Override
    public void applySequence() {
        super.applySequence();
        if (!isSpinning()){
            displayedSymbols.clear();
            displayedSymbols.addAll(getMoreSymbols());
        }
    }

    /**
     * Cancels all animations
     */
    @Override
    public void cancel() {
        // Animations are stopped first so none of them touches the lists after they are rebuilt;
        // STOP is fired directly, since the stop action inside the cancelled sequences will not
        // run.
        cancelAnimation();
        newSequence = null;
        displayedSymbols.clear();
        displayedSymbols.addAll(getMoreSymbols());
        spinning = false;
        fireEvent(AnimationEvent.Type.STOP.getInstance());
    }

    /**
     * blowUpAnimation and fallAnimation start out pointing at dropAnimation, so these calls have a
     * target before the first blow-up or wave.
     */
    protected void cancelAnimation() {
        dropAnimation.stop();
        blowUpAnimation.stop();
        fallAnimation.stop();
    }

    /** Noop */
    @Override
    public void setIndex(int index) { }

    @Override
    protected void paintSymbols(G2D g2d) {
        // Each row is height / visibleCount high; with a height of 300 and 3 rows, index 0 is
        // drawn at y 200 and index 2 at y 0.
        float symbolHeight = height() / getVisibleCount();
        int w = MathUtils.round(width());
        int h = MathUtils.round(symbolHeight);
        for (int i = 0; i < displayedSymbols.size(); i++) {

            CascadeSymbol symbol = displayedSymbols.get(i);
            if (!symbol.isVisible()) continue;

            // Bottom-up layout: the first list entry sits in the lowest row.
            float pos = symbolHeight * (getVisibleCount() - 1 - i);
            // y keeps the reel-space top of the symbol, including its animated ty, so paintSymbol
            // can clip against the reel edges.
            float y = MathUtils.round(symbol.transform().ty() + pos);

            // Each symbol gets its own saved state, so its alpha and transform do not leak into
            // the next row.
            G2DState state = g2d.save();

            state.transform().translate(0, pos);

            state.alpha(symbol.getOpacity());

            if (!symbol.transform().isIdentity()) {
                state.transform(symbol.transform());
            }

            Slice slice = getSymbolSlice(symbol);
            paintSymbol(g2d, slice, 0, y, w, h, symbol.transform());
            g2d.restore();
        }
    }

    /**
     * Draws one symbol slice into a cell of w by h, stretching the slice's insets beyond the cell
     * and clipping the image where it crosses the top or bottom edge of the reel. ty is the
     * symbol's top in reel space, and xform supplies the vertical scale.
     */
    protected void paintSymbol(G2D g2d, Slice slice, float x, float ty, float w, float h, Transform2D xform) {
        Image image = slice.getImage();
        if (!image.isReady() || w <= 0 || h <= 0) {
            return;
        }

        Insets ins = slice.getInsets();

        float y = ty;

        float sy = xform.scaleY();
        // rx and ry scale slice pixels without insets onto the cell; e.g. a slice 120 wide with 10
        // px insets on each side into w 100 gives rx 1, and w grows back to 120.
        float rx = w / (slice.width() - ins.width());
        float ry = h / (slice.height() - ins.height());

        float insT = ins.top() * ry;
        // With insets the drawn area grows past the cell, and its top moves up by the scaled top
        // inset.
        if (!ins.isEmpty()) {
            y -= insT * sy;
            x -= ins.left() * rx;
            w += ins.width() * rx;
            h += ins.height() * ry;
        }

        float xh = h * sy;

        // A symbol wholly above the reel or wholly below its height draws nothing.
        if (y <= -xh || y > height()) {
            return;
        }

        // Top edge above the reel: cut is the number of source rows to skip, with one formula for
        // a symbol whose cell top is still below 0 and another for one already above it. The
        // remaining rows are drawn so they start at the reel top.
        if (y < 0) {
            float cut;
            if (ty > 0) {
                cut = ((insT * sy) - ty) / sy / ry;
            } else {
                cut = ins.top() - ty / sy / ry;
            }

            float sw = image.width();
            float sh = MathUtils.ifloor(image.height() - cut);
            float dh = sh * ry;

            if (dh > 0 && sh > 0) {
                g2d.drawImage(image, x, -ty / sy, w, dh, 0, cut, sw, sh);
            }

        } else if (y + xh > height()) {
            // Bottom edge past the reel: cut is the part of h that overhangs, and the source
            // height shrinks by the same share, so only the visible top of the image is drawn.
            float cut = h - (height() - y) / sy;
            float sw = image.width();
            float sh = image.height() - (image.height() * cut / h);
            float dh = h - cut;

            if (dh > 0 && sh > 0) {
                g2d.drawImage(image, x, -insT, w, dh, 0, 0, sw, sh);
            }
        } else {
            g2d.drawImage(image, x, -insT, w, h, 0, 0, image.width(), image.height());
        }
    }

    public void setSymbolProvider(Iterator<Integer> symbolProvider) {
        this.symbolProvider = symbolProvider;
    }

    public void setAnimator(CascadeReelAnimator animator) {
        this.animator = animator;
    }

    public List<CascadeSymbol> getDisplayedSymbols() {
        return displayedSymbols;
    }

    /**
     * Takes a top-down position and returns null when that row holds no symbol, which happens
     * between a blow-up and the next wave.
     */
    public CascadeSymbol getSymbol(int pos){
        int adaptPosition = adaptPosition(pos);
        return adaptPosition >= 0 && adaptPosition < displayedSymbols.size() ? displayedSymbols.get(adaptPosition) : null;
    }

    /**
     * Returns total number of symbols displayed on screen, which is equal to number of cascade reel positions
     * @return number of symbols on screen
     */
    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Sets total number of symbols displayed on screen, which is equal to number of cascade reel positions
     * Setting this field results in invalidating reel symbols
     * @param visibleCount number of symbols which must be displayed in reel
     */
    public void setVisibleCount(int visibleCount) {
        // Changing the count rebuilds the rows from index 0 of the sequence, dropping any state
        // such as visibility or transforms of the old symbols.
        this.visibleCount = visibleCount;
        displayedSymbols.clear();
        displayedSymbols.addAll(getMoreSymbols());
    }


    protected Animation.Action event(final Event event) {
        return new Animation.Action() {
            @Override
            public void run() {
                CascadeReel.this.fireEvent(event);
            }
        };
    }

    protected Animation.Action startEvent() {
        return event(AnimationEvent.Type.START.getInstance());
    }

    /**
     * spinning is cleared before STOP fires, so listeners see isSpinning() as false.
     */
    protected Animation.Action stopEvent() {
        return new Animation.Action() {
            @Override
            public void run() {
                spinning = false;
                CascadeReel.this.fireEvent(AnimationEvent.Type.STOP.getInstance());
            }
        };
    }


    /**
     * Maps between top-down positions and bottom-up list indexes; the mapping is its own inverse,
     * so it serves both ways. With 3 rows, 0 and 2 swap and 1 stays.
     */
    public int adaptPosition(int pos){
        return getVisibleCount() - 1 - pos;
    }


    /**
     * Defines reel animation: roll out/down, blow up and so on.
     */
    public abstract static class ReelAnimator {
        protected CascadeReel reel;

        @SuppressWarnings("WeakerAccess")
        public ReelAnimator(CascadeReel reel) {
            this.reel = reel;
        }

        @SuppressWarnings("WeakerAccess")
        protected void fireEvent(Event event) {
            reel.fireEvent(event);
        }

        /** Returns drop out animation */
        @SuppressWarnings("WeakerAccess")
        public abstract Animation dropOut(List<CascadeSymbol> symbols);

        /** Returns animation of new symbols falling down. */
        @SuppressWarnings("WeakerAccess")
        public abstract Animation fallNew(List<CascadeSymbol> displayed, List<CascadeSymbol> newSymbols);

        /** Returns blow up animation */
        @SuppressWarnings("WeakerAccess")
        public abstract Animation blowUp(List<CascadeSymbol> symbols, List<Integer> positions);
    }


    /**
     * Inner rather than static so a symbol can take its size from the reel: the reel's full width
     * and one row of its height.
     */
    public class CascadeSymbol extends Widget {

        private int symbolId;
        private boolean canBlur;

        public CascadeSymbol(int symbolId) {
            this.symbolId = symbolId;
        }

        public int getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(int symbolId) {
            this.symbolId = symbolId;
        }

        public void setCanBlur(boolean canBlur) {
            this.canBlur = canBlur;
        }

        public boolean isCanBlur() {
            return canBlur;
        }

        /**
         * Left empty because the reel draws every symbol itself in paintSymbols.
         */
        public void paint(G2D g2d) {
        }

        @Override
        public float width() {
            return CascadeReel.this.width();
        }

        @Override
        public float height() {
            return CascadeReel.this.height() / getVisibleCount();
        }

        @Override
        protected String toStringParams() {
            return "symbolId = " + symbolId + ", " + super.toStringParams();
        }
    }


    /**
     * position is top-down, already passed through adaptPosition by the animator.
     */
    public static class SymbolBumpEvent extends Event {
        protected int position;

        public SymbolBumpEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }


    /**
     * Carries no data; it is fired when a blow-up animation starts.
     */
    public static class BlowUpEvent extends Event {
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSpinning() {
        return spinning;
    }


    /** {@inheritDoc} */
    @Override
    public CascadeReelsRotationConfig getRotationConfig() {
        return (CascadeReelsRotationConfig) super.getRotationConfig();
    }


    @Override
    public void hideSymbol(int pos) {
        int adaptPosition = adaptPosition(pos);
        // Positions outside the rows currently held are ignored, which is the same check
        // getSymbol, showSymbol and replaceSymbol make.
        if (adaptPosition >= 0 && adaptPosition < displayedSymbols.size()) {
            displayedSymbols.get(adaptPosition).setVisible(false);
        }
    }

    @Override
    public void showSymbol(int pos) {
        int adaptPosition = adaptPosition(pos);
        if (adaptPosition >= 0 && adaptPosition < displayedSymbols.size()) {
            displayedSymbols.get(adaptPosition).setVisible(true);
        }
    }

    @Override
    public void showAllSymbols() {
        for (CascadeSymbol symbol : displayedSymbols) {
            symbol.setVisible(true);
        }
    }

    @Override
    public void replaceSymbol(int pos, int symbolId) {
        int adaptPosition = adaptPosition(pos);
        if (adaptPosition >= 0 && adaptPosition < displayedSymbols.size()) {
            displayedSymbols.get(adaptPosition).setSymbolId(symbolId);
        }
    }


    /*----------- Helpers: aspect ratio -----------*/


    protected Slice getSymbolSlice(CascadeSymbol cascadeSymbol) {
        // A symbol marked canBlur while it moves is drawn with the blurred slice at the configured
        // blurring level.
        Symbol symbol = getSymbols().get(cascadeSymbol.getSymbolId());
        return cascadeSymbol.isCanBlur() ?
               symbol.getSlice(rotationConfig.getBlurringLevel()) :
               symbol.getSlice();
    }

    /**
     * Symbol size is the first symbol's slice without its insets, so that slice sets the reel's
     * natural size.
     */
    protected int getSymbolWidth() {
        Slice slice = getSymbolSlice(0);
        Insets ins = slice.getInsets();
        return (int) (slice.width() - (ins != null ? ins.width() : 0));
    }

    protected int getSymbolHeight() {
        Slice slice = getSymbolSlice(0);
        Insets ins = slice.getInsets();
        return (int) (slice.height() - (ins != null ? ins.height() : 0));
    }

    /**
     *  Calculates and returns aspect ratio for this type of reel
     *
     *  @return aspect ratio
     */
    @Override
    public Float getAspectRatio() {
        // Computed once and kept in the parent: one symbol's width over the height of all rows;
        // e.g. a 100 by 80 symbol with 3 rows gives 100 / 240, about 0.42.
        if (super.getAspectRatio() == null) {
            setAspectRatio((float) getSymbolWidth() / (getSymbolHeight() * getVisibleCount()));
        }
        return super.getAspectRatio();
    }

    protected float computePrefHeight(float width) {
        // A width of -1 asks for the natural height, all rows at full symbol height; otherwise the
        // height follows the aspect ratio.
        return width == -1 ? getSymbolHeight() * getVisibleCount() : width / getAspectRatio();
    }

    protected float computePrefWidth(float height) {
        return height == -1 ? getSymbolWidth() : getAspectRatio() * height;
    }
}
