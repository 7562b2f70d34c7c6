/*
 * Exercises the Attaxx board through the IFGameGUI interface the way a host would, then inspects
 * the JavaFX nodes under AttaxxApplication.root. One GUI is shown once for the whole class, and
 * before each test the listener, state and turn are reset so every test starts from an empty,
 * disabled board. Clicks and node checks run on the JavaFX thread through fx, which waits for them
 * and carries any assertion failure back to the test thread.
 */
package hu.torvalin.komponens.attaxxgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.torvalin.komponens.gui.IFGameGUI;
import hu.torvalin.komponens.model.GameSessionState;
import hu.torvalin.komponens.model.PlayerRole;
import hu.torvalin.komponens.model.Point;
import hu.torvalin.komponens.model.Step;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the board as a host does: through GameGuiImplAtaxx, with clicks fired on the JavaFX thread.
 */
class GameGuiImplAtaxxTest {

    /**
     * Static and shared because AttaxxApplication launches JavaFX only on the first showGameGUI
     * call.
     */
    private static final IFGameGUI gui = new GameGuiImplAtaxx();

    /**
     * JUnit makes a new test instance per test, so this list starts empty each time and reset
     * points the listener at it.
     */
    private final List<Step> stepped = new ArrayList<>();

    /**
     * Two steps start at (0,0) and one at (6,6), so the enabled sources are exactly those two
     * fields.
     */
    private static final List<Step> STEPS = List.of(
            new Step(new Point(0, 0), new Point(1, 1)),
            new Step(new Point(0, 0), new Point(2, 0)),
            new Step(new Point(6, 6), new Point(5, 5)));

    @BeforeAll
    static void show() {
        gui.showGameGUI();
    }

    @BeforeEach
    void reset() throws Exception {
        gui.setStepListener(stepped::add);
        gui.setState(new GameSessionState());
        // A turn with no steps is expected to leave every field disabled, as the first test
        // checks.
        gui.turn(PlayerRole.PLAYER_1, List.of());
    }

    @Test
    void showsEmptyDisabledSevenBySevenBoard() throws Exception {
        fx(() -> {
            assertTrue(AttaxxApplication.root.getScene().getWindow().isShowing());
            // A 7 by 7 board gives 49 buttons.
            assertEquals(49, grid().getChildren().size());
            for (Node n : grid().getChildren()) {
                assertTrue(n.isDisabled());
                assertEquals(GameButton.emptyFieldStyle, n.getStyle());
            }
        });
    }

    @Test
    void setStateColoursFieldsByOwner() throws Exception {
        int[][] board = new int[7][7];
        // The first index is x: board[1][2] must colour field(1, 2), while field(2, 1) stays
        // empty.
        board[1][2] = 1;
        board[3][4] = 2;
        GameSessionState state = new GameSessionState();
        state.setBoard(board);
        gui.setState(state);
        fx(() -> {
            assertEquals(GameButton.playerOneStyle, field(1, 2).getStyle());
            assertEquals(GameButton.playerTwoStyle, field(3, 4).getStyle());
            assertEquals(GameButton.emptyFieldStyle, field(2, 1).getStyle());
            assertEquals(2, field(3, 4).getPlayer());
        });
        // A fresh state is expected to clear the colouring set above.
        gui.setState(new GameSessionState());
        fx(() -> assertEquals(GameButton.emptyFieldStyle, field(1, 2).getStyle()));
    }

    @Test
    void turnEnablesExactlyTheSources() throws Exception {
        gui.turn(PlayerRole.PLAYER_1, STEPS);
        fx(() -> assertEquals(Set.of("0,0", "6,6"), enabled()));
    }

    @Test
    void clicksPickCancelAndMakeAMove() throws Exception {
        gui.turn(PlayerRole.PLAYER_1, STEPS);
        // Each click gets its own fx call; runLater keeps its order, so anything the click posts
        // runs before the next check.
        fx(() -> field(0, 0).fire());
        // Picking (0,0) leaves it enabled for cancelling and enables its targets (1,1) and (2,0).
        fx(() -> assertEquals(Set.of("0,0", "1,1", "2,0"), enabled()));
        fx(() -> field(0, 0).fire());
        fx(() -> assertEquals(Set.of("0,0", "6,6"), enabled()));

        fx(() -> field(6, 6).fire());
        fx(() -> field(5, 5).fire());
        fx(() -> assertEquals(Set.of(), enabled()));
        assertEquals(1, stepped.size());
        assertEquals(new Point(6, 6), stepped.get(0).getFrom());
        assertEquals(new Point(5, 5), stepped.get(0).getTo());
    }

    @Test
    void moveWithoutListenerIsPrinted() throws Exception {
        gui.setStepListener(null);
        gui.turn(PlayerRole.PLAYER_1, STEPS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush makes each println reach the buffer before the assertions read it.
        System.setOut(new PrintStream(out, true));
        try {
            fx(() -> field(0, 0).fire());
            fx(() -> field(2, 0).fire());
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("no stepListener set"));
        // Matches the Lombok toString of the target Point(2, 0).
        assertTrue(out.toString().contains("to   Point(x=2, y=0)"));
        assertTrue(stepped.isEmpty());
    }

    @Test
    void closeHidesAndShowShowsAgain() throws Exception {
        gui.closeGameGUI();
        fx(() -> assertFalse(AttaxxApplication.root.isVisible()));
        // The second showGameGUI returns before its runLater runs, but the fx task is queued after
        // it, so visibility is checked afterwards.
        gui.showGameGUI();
        fx(() -> assertTrue(AttaxxApplication.root.isVisible()));
    }

    @Test
    void embedsAsRegionAndSwingPanel() throws Exception {
        fx(() -> {
            // A separate board that is not in any scene yet, unlike root.
            Region board = AttaxxGUI.getGameGUI();
            assertNotSame(AttaxxApplication.root, board);
            assertNull(board.getScene());
            Scene scene = new Scene(board);
            JFXPanel panel = ((AttaxxGUI) board).getGamePanel();
            assertSame(scene, panel.getScene());
        });
    }

    private static GridPane grid() {
        // The grid is expected as the root's first child.
        return (GridPane) AttaxxApplication.root.getChildren().get(0);
    }

    private static GameButton field(int x, int y) {
        for (Node n : grid().getChildren()) {
            GameButton b = (GameButton) n;
            if (b.getCoord().equals(new Point(x, y)))
                return b;
        }
        // An AssertionError here fails the test through fx like any failed assertion.
        throw new AssertionError("no field " + x + "," + y);
    }

    private static Set<String> enabled() {
        // A TreeSet of "x,y" strings compares to Set.of by contents.
        Set<String> result = new TreeSet<>();
        for (Node n : grid().getChildren()) {
            GameButton b = (GameButton) n;
            if (!b.isDisabled())
                result.add(b.getCoord().getX() + "," + b.getCoord().getY());
        }
        return result;
    }

    /** Runs on the JavaFX thread and waits; a failed assertion fails the get. */
    private static void fx(Runnable r) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                r.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        // A thrown assertion makes get throw an ExecutionException, and a hung JavaFX thread makes
        // it throw a TimeoutException after ten seconds.
        done.get(10, TimeUnit.SECONDS);
    }
}
