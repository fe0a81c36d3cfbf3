/*
 * Base for slot reel widgets that holds the symbol table, the reel's symbol sequence and an
 * optional foreground, leaving spinning, stopping and per-symbol display to subclasses. setup
 * reads the foreground, takes the reel's sequence from the project "reels" config by reel id, and
 * builds a list of symbols indexed by symbol id from the game config. A new sequence is staged and
 * becomes current only through applySequence, except the first one, which is applied at once.
 * Painting draws the symbols, or an error image when there is no sequence, and then the foreground
 * on top.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;
import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractReel extends Pane {
    
    /**
     * Indexed by symbol id; ids absent from the game config leave null entries.
     */
    protected List<Symbol> symbols = new ArrayList<>();

    /**
     * Symbols sequence on the reel.
     */
    protected List<Integer> sequence;
    
    /**
     * Next symbols sequence on the reel, made current by applySequence().
     */
    protected List<Integer> newSequence;

    /**
     * When true, getSymbolSlice uses the blurred slice at the rotation config's blurring level.
     */
    protected boolean canBlur;
    
    protected ReelsRotationConfig rotationConfig;

    protected double spinStartTime;

    protected ObjectProperty<Background> foreground = new ObjectProperty<Background>();

    /**
     * Set to true when the game config's symbols do not all share one order value.
     */
    protected boolean ordered = false;

    public abstract void setIndex(int symbolIndex);

    /**
     * Only records the start time used by getRollTime; subclasses add the motion.
     */
    public void spin(Dir direction, int reelIndex, int startDelay) {
        spinStartTime = Project.now();
    }
    
    public abstract boolean isSpinning();

    public abstract void cancel();

    public abstract void showAllSymbols();

    public abstract void hideSymbol(int symbolIndex);

    public abstract void showSymbol(int symbolIndex);

    public abstract void replaceSymbol(int symbolIndex, int newSymbolIndex);

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        if (cfg.contains("foreground")) {
            setForeground(new Background(cfg.get("foreground")));
        }

        // Each reels entry whose id matches supplies the sequence; a missing reels config is an
        // error only when a reel id is given.
        Integer reelId = cfg.getInt("reel_id");
        if (reelId != null) {
            JMArray<JMObject<JMNode>> reels = (JMArray) Project.config("reels");
            if (reels != null) {
                for (JMObject<JMNode> rcfg : reels) {
                    Integer cfgId = rcfg.getInt("id");
                    if (reelId.equals(cfgId)) {
                        setSequence((List<Integer>) JMM.intCollection(rcfg.get("symbols"), new ArrayList<Integer>()));
                    }
                }
            } else {
                throw new IllegalArgumentException("reels definition is not specified");
            }
        }

        Map<Integer, Symbol> origSymbols = SlotGame.config().getSymbols();
        int order = -1;
        
        // Example: ids 0 and 3 on an empty list: id 0 adds one null (size 1), id 3 adds three more
        // (size 4), leaving indexes 1 and 2 null.
        for (Integer id : origSymbols.keySet()) {
            // grow the list so that the symbol id can be used as an index
            if (id >= symbols.size()) {
                int grow = id - symbols.size();
                for (int i = 0; i <= grow; ++i) {
                    symbols.add(null);
                }
            }
            Symbol symbol = origSymbols.get(id);
            symbols.set(id, symbol);
            
            // Each symbol's order is compared with the previous one's, so any change marks the set
            // as ordered.
            if (order != -1 && order != symbol.getOrder()) {
                ordered = true;
            }
            order = symbol.getOrder();
        }
    }

    public void setForeground(Background value) {
        foreground.setValue(value);
    }

    public Background getForeground() {
        return foreground.getValue();
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);
        // getSequence may return the staged sequence rather than the applied one.
        if (getSequence() == null) {
            paintError(g2d);
        } else {
            paintSymbols(g2d);
        }
        // Painted last so the foreground covers the symbols or the error image.
        paintBackground(g2d, getForeground());
    }

    protected void paintError(G2D g2d) {
        g2d.drawImage(G2D.errorImage(), 0, 0, width(), height());
    }

    /**
     * Empty here; subclasses draw the symbols.
     */
    protected void paintSymbols(G2D g2d) {
    }

    @Override
    public void destroy() {
        // Null gaps from the id-indexed list are skipped.
        for (Symbol symbol : getSymbols()) {
            if (symbol != null) {
                for (Slice slice : symbol.getSlices()) {
                    slice.releaseImage();
                }
            }
        }
        super.destroy();
    }

    public boolean isCanBlur() {
        return canBlur;
    }

    /**
     * Staged sequence if any, otherwise the applied one; getRealSequence returns only the applied
     * one.
     */
    public List<Integer> getSequence() {
        return newSequence != null ? newSequence : sequence;
    }

    public List<Integer> getRealSequence() {
        return sequence;
    }

    /**
     * The first sequence is applied immediately; later ones wait for applySequence.
     */
    public void setSequence(List<Integer> newSequence) {
        this.newSequence = newSequence;
        if (sequence == null) {
            applySequence();
        }
    }

    public void applySequence() {
        // Does nothing when no sequence is staged.
        if (newSequence != null) {
            sequence = newSequence;
            newSequence = null;
        }
    }

    protected List<Symbol> getSymbols() {
        return symbols;
    }

    protected void setSymbols(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    @Deprecated
    public HandlerRegistration addAnimationHandler(AnimationHandler handler) {
        return addEventHandler(AnimationEvent.class, handler);
    }

    /**
     * symbolIndex is a symbol id; with blurring enabled the rotation config must already be set.
     */
    protected Slice getSymbolSlice(int symbolIndex) {
        Symbol symbol = getSymbols().get(symbolIndex);
        return isCanBlur() ? symbol.getSlice(rotationConfig.getBlurringLevel()) : symbol.getSlice();
    }
    
    public void setRotationConfig(ReelsRotationConfig rotationConfig) {
        this.rotationConfig = rotationConfig;
    }
    
    public ReelsRotationConfig getRotationConfig() {
        return rotationConfig;
    }
    
    /**
     * Time since the last spin() call, in Project.now() units.
     */
    public float getRollTime() {
        return (float) (Project.now() - spinStartTime);
    }

    /**
     * By default a reel needs no time to stop.
     */
    public int getTimeToStop(boolean anticipate) {
        return 0;
    }

    public abstract void stop(int stopTime, int reelOrder, boolean natural);

    public ObjectProperty<Background> getForegroundProperty() {
        return foreground;
    }
}
