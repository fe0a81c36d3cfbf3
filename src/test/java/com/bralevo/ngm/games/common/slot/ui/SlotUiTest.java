/*
 * Base for the slot UI tests. Before each test it registers a headless PlayN platform and parses
 * test.json, both only on the first run, then loads a copy of that tree into the project, builds
 * the game config from its "game" entry and starts the slot game with the test itself as the game
 * state. Subclasses build widgets from named layouts, move the engine clock by hand and set the
 * three state flags the game reads back.
 */
package com.bralevo.ngm.games.common.slot.ui;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfig;
import com.bralevo.ngm.games.common.slot.model.config.SlotSettings;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.Widget;

import org.junit.Before;

import playn.core.PlayN;
import playn.java.JavaPlatform;

/**
 * Base of the tests: a headless PlayN platform, the project config from assets/test.json, and a
 * started slot game whose state the tests set.
 */
public abstract class SlotUiTest implements IBaseGameState {

    /**
     * Static, so it outlives each test instance; it also marks whether the platform is already
     * registered.
     */
    private static JMObject<JMNode> root;

    protected boolean beforeFeature;
    protected boolean anyFeature;
    protected boolean autoPlay;

    protected SlotGameConfig config;
    protected SlotSettings settings = new SlotSettings();

    @Before
    public void startGame() throws Exception {
        // The platform must be registered before PlayN.assets() can read test.json.
        if (root == null) {
            JavaPlatform.Config platform = new JavaPlatform.Config();
            platform.headless = true;
            JavaPlatform.register(platform);
            root = JMM.parse(PlayN.assets().getTextSync("test.json"));
        }
        // Each test loads a copy rather than the parsed tree itself.
        Project.load(root.copy());
        config = new SlotGameConfig();
        config.setup(JMM.toObject(Project.config("game")));
        SlotGame.start(config, settings, this);
    }

    /**
     * A widget built from the layout of that name in test.json.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Widget> T create(String layout) {
        JMObject<JMNode> cfg = JMM.toObject(Project.jmm("layouts/" + layout));
        // The layout's "type" string names the widget class; the cast to T is unchecked, so a
        // wrong T fails only where the caller uses the result.
        T widget = (T) Widgets.createWidget(cfg.getString("type"));
        widget.setup(cfg);
        return widget;
    }

    /**
     * Moves the engine clock on.
     */
    protected void advance(float ms) {
        Project.update(ms);
    }

    @Override
    public boolean isBeforeFeature() {
        return beforeFeature;
    }

    @Override
    public boolean isAnyFeature() {
        return anyFeature;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }
}
