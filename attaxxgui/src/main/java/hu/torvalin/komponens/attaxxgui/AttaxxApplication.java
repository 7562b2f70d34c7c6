package hu.torvalin.komponens.attaxxgui;

import java.util.concurrent.CountDownLatch;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The JavaFX application whose window shows the board; root is the AttaxxGUI in that window.
 */
public class AttaxxApplication extends Application {

    public static AttaxxGUI root;

    private static Stage stage;
    /**
     * Counted down once in start; later calls to showGameGUI pass await at once, before the
     * runLater has shown the stage again.
     */
    private static final CountDownLatch shown = new CountDownLatch(1);

    @Override
    public void start(Stage primaryStage) {
        root = new AttaxxGUI();
        stage = primaryStage;
        stage.setTitle(root.getGUIName());
        stage.setScene(new Scene(root));
        stage.show();
        shown.countDown();
    }

    /**
     * Called from the host's thread: the first call launches the application and returns once
     * the window shows; JavaFX allows one launch, so later calls show the board again instead.
     */
    public static synchronized void showGameGUI() {
        if (stage == null) {
            // launch blocks until the application exits, so it gets its own thread; holding the
            // lock until await returns means the next call finds stage set.
            new Thread(() -> launch(AttaxxApplication.class), "AttaxxApplication").start();
        } else {
            Platform.runLater(() -> {
                root.setVisible(true);
                stage.show();
            });
        }
        try {
            shown.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
