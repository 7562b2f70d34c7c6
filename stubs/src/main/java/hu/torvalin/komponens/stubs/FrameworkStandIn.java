package hu.torvalin.komponens.stubs;

import hu.torvalin.komponens.attaxxgui.GameButton;
import hu.torvalin.komponens.attaxxgui.GameGuiImplAtaxx;
import hu.torvalin.komponens.gui.IFGameGUI;
import hu.torvalin.komponens.model.GameSessionState;
import hu.torvalin.komponens.model.GameSessionStatus;
import hu.torvalin.komponens.model.PlayerRole;
import hu.torvalin.komponens.model.Point;
import hu.torvalin.komponens.model.Step;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;

/**
 * Stand-in for the game framework that loads an IFGameGUI; that framework is not part of this
 * project. It reads the starting board from the file named by its first argument (7 lines of 7
 * digits: 0 empty, 1 player one, 2 player two), shows the GUI and hands the turn from side to side.
 */
public class FrameworkStandIn {

    private static final int SIZE = 7;
    private static final IFGameGUI gui = new GameGuiImplAtaxx();
    private static final int[][] board = new int[SIZE][SIZE];
    private static PlayerRole next = PlayerRole.PLAYER_1;

    public static void main(String[] args) throws IOException {
        List<String> lines = Files.readAllLines(Path.of(args[0]));
        for (int y = 0; y < SIZE; y++)
            for (int x = 0; x < SIZE; x++)
                board[x][y] = lines.get(y).charAt(x) - '0';

        System.out.println(gui.getGUIName());
        gui.showGameGUI();
        // The GUI disables every field after the listener returns, so the next turn is handed on
        // once the click has been handled.
        gui.setStepListener(step -> Platform.runLater(() -> play(step)));
        handTurn();
    }

    private static void play(Step step) {
        Point from = step.getFrom();
        Point to = step.getTo();
        System.out.println(next + " steps " + from + " -> " + to);

        board[to.getX()][to.getY()] = piece(next);
        if (Math.abs(to.getX() - from.getX()) == 2 || Math.abs(to.getY() - from.getY()) == 2)
            board[from.getX()][from.getY()] = GameButton.PLAYER_NONE;

        next = next == PlayerRole.PLAYER_1 ? PlayerRole.PLAYER_2 : PlayerRole.PLAYER_1;
        handTurn();
    }

    private static void handTurn() {
        GameSessionState state = new GameSessionState();
        state.setBoard(board);
        state.setStatus(GameSessionStatus.ONGOING);
        state.setNextPlayer(next);
        gui.setState(state);
        gui.turn(next, steps(next));
    }

    /** From each of the side's pieces to every empty field at most two away along both axes. */
    private static List<Step> steps(PlayerRole side) {
        List<Step> steps = new ArrayList<>();
        for (int x = 0; x < SIZE; x++)
            for (int y = 0; y < SIZE; y++) {
                if (board[x][y] != piece(side))
                    continue;
                for (int tx = Math.max(0, x - 2); tx <= Math.min(SIZE - 1, x + 2); tx++)
                    for (int ty = Math.max(0, y - 2); ty <= Math.min(SIZE - 1, y + 2); ty++)
                        if (board[tx][ty] == GameButton.PLAYER_NONE)
                            steps.add(new Step(new Point(x, y), new Point(tx, ty)));
            }
        return steps;
    }

    private static int piece(PlayerRole side) {
        return side == PlayerRole.PLAYER_1 ? GameButton.PLAYER_ONE : GameButton.PLAYER_TWO;
    }
}
