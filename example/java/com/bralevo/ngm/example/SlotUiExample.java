/*
 * Registers a headless Java PlayN platform, loads the project from example.json, starts the slot
 * game and builds a root panel from the "layout" config. It then drives the round buttons, message
 * panel, cascade reel and wheel through simulated presses and clock updates, printing what each
 * shows. Finally it paints the root into a 600 by 400 image saved as a PNG. The platform is
 * registered first because PlayN.assets() is read on the next step, and the config and layout are
 * read from the project loaded there.
 */
package com.bralevo.ngm.example;

import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfig;
import com.bralevo.ngm.games.common.slot.model.config.SlotSettings;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.widgets.MessagePanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.RoundButtons;
import com.bralevo.ngm.games.common.slot.ui.widgets.WheelSelector;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.CascadeReel;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import playn.core.CanvasImage;
import playn.core.PlayN;
import playn.java.JavaImage;
import playn.java.JavaPlatform;

/**
 * Builds a small slot screen from assets/example.json on a headless PlayN platform, plays with it
 * while advancing the engine clock, and writes the painted screen to target/example.png.
 */
public class SlotUiExample {

    public static void main(String[] args) throws Exception {
        JavaPlatform.Config platform = new JavaPlatform.Config();
        // Headless mode runs the platform without opening a window, so the example can run where
        // no display is available.
        platform.headless = true;
        JavaPlatform.register(platform);

        Project.load(JMM.parse(PlayN.assets().getTextSync("example.json")));
        SlotGameConfig config = new SlotGameConfig();
        config.setup(JMM.toObject(Project.config("game")));
        // The anonymous state answers false to all three questions, so sections that need
        // isBeforeFeature or isAutoPlay, such as FeatureSymbolsAnimation and FinishAutoplay, stay
        // inactive.
        SlotGame.start(config, new SlotSettings(), new IBaseGameState() {
            @Override
            public boolean isBeforeFeature() {
                return false;
            }

            @Override
            public boolean isAnyFeature() {
                return false;
            }

            @Override
            public boolean isAutoPlay() {
                return false;
            }
        });

        Panel root = new Panel();
        root.setup(JMM.toObject(Project.config("layout")));
        Project.setRoot(root);
        // The ids and widget types cast here must match the children that the "layout" config
        // creates.
        RoundButtons buttons = (RoundButtons) root.lookup("buttons");
        MessagePanel messages = (MessagePanel) root.lookup("messages");
        final CascadeReel reel = (CascadeReel) root.lookup("reel");
        WheelSelector wheel = (WheelSelector) root.lookup("wheel");

        System.out.println("Round buttons show: " + buttons.getState());
        messages.toggle(MessagePanel.Message.GOOD_LUCK);
        System.out.println("Message: " + messages.getCurrentLabel().getText());

        // The rotation settings come from the game config's "reels" object; when it has no
        // "rotation" object the reel is given null.
        reel.setRotationConfig(config.getReelsConfig().getRotationConfig());
        reel.addEventHandler(AnimationEvent.class, new Handler<AnimationEvent>() {
            @Override
            public void handle(AnimationEvent event) {
                System.out.println("Reel " + event.getType() + " at " + Project.now() + " ms, symbols " + reel.getSequence());
            }
        });
        reel.addEventHandler(CascadeReel.SymbolBumpEvent.class, new Handler<CascadeReel.SymbolBumpEvent>() {
            @Override
            public void handle(CascadeReel.SymbolBumpEvent event) {
                System.out.println("Symbol landed at row " + event.getPosition());
            }
        });

        // A click on the spin button plays its release, and the round buttons switch to stop.
        Project.press(400, 270);
        // The 100 ms update sits between press and release, so the two fall at different engine
        // times.
        Project.update(100);
        Project.release(400, 270);
        buttons.toggle(RoundButtons.Buttons.STOP);
        System.out.println("Round buttons show: " + buttons.getState());
        messages.toggle(MessagePanel.Message.AUTO_SPINS_LEFT, "9");
        System.out.println("Message: " + messages.getCurrentLabel().getText());

        reel.spin();
        // The landing symbols are set while the reel spins, after spin and before stop.
        reel.setSequence(new ArrayList<>(Arrays.asList(3, 2, 1)));
        reel.stop(200);
        // The clock advances in 16 ms steps until the reel reports it has stopped; the loop ends
        // only when isSpinning turns false.
        while (reel.isSpinning()) {
            Project.update(16);
        }
        Project.update(500);
        buttons.toggle(RoundButtons.Buttons.SPIN);

        // Dragging the wheel to the left turns it to the first angle.
        Project.press(400, 60);
        // From (400, 60) to (330, 40) drags 70 px left and 20 px up before the release.
        Project.move(330, 40);
        Project.release(330, 40);
        System.out.println("Wheel index " + wheel.getIndex() + ", value " + wheel.getValue());

        CanvasImage screen = PlayN.graphics().createImage(600, 400);
        root.paint(new G2D(screen.canvas()));
        File out = new File("target/example.png");
        // Creates target when it is missing, so that ImageIO.write can create the file.
        out.getParentFile().mkdirs();
        // The cast to JavaImage holds on the Java platform and gives the BufferedImage that
        // ImageIO writes.
        ImageIO.write(((JavaImage) screen).bufferedImage(), "png", out);
        System.out.println("Painted screen written to " + out.getPath());
    }
}
