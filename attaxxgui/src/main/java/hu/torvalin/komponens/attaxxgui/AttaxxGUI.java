/*
 * Shows a seven-by-seven board of GameButton cells in a JavaFX grid loaded from AttaxxGUI.fxml and
 * turns two clicks into a Step. turn groups the offered steps by source into possibleMoves and
 * enables only the source cells. A first click stores stepFrom and enables that cell's targets
 * plus itself. A second click either cancels or reports the move through the StepListener.
 * setState repaints each cell's owner from a board array, while the click handler and turn share
 * possibleMoves and stepFrom.
 */
package hu.torvalin.komponens.attaxxgui;

import hu.torvalin.komponens.gui.StepListener;
import hu.torvalin.komponens.model.GameSessionState;
import hu.torvalin.komponens.model.PlayerRole;
import hu.torvalin.komponens.model.Point;
import hu.torvalin.komponens.model.Step;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;

import javafx.embed.swing.JFXPanel;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;

public class AttaxxGUI extends AnchorPane implements Initializable {

    //fields for test
    private int[][] testBoard;
    private Collection<Step> testSteps;

    /**
     * Maps each source cell to the cells it may move to; the constructor fills it with fixed
     * entries, and each turn call replaces it.
     */
    private HashMap<Point, HashSet<Point>> possibleMoves;
    @FXML
    private GridPane mainPane;

    private int board_X = 7;
    private int board_Y = 7;

    public static final String GAME_ID = "Attaxx";
    public static final String GAME_VERSION = "Simple-Red-Blue Version";

    private StepListener stepListener;
    
    /**
     * Source cell of the move in progress, or null while waiting for a source click; it decides
     * which handler a click goes to.
     */
    private GameButton stepFrom;

    /**
     * Indexed [x][y] and sized from board_X and board_Y when the object is created, so those
     * fields must be initialised above this line, and changing them later would not resize the
     * array.
     */
    private GameButton[][] btn = new GameButton[board_X][board_Y];

    public static Region getGameGUI() {

        return new AttaxxGUI();
    }

    public AttaxxGUI() {

        //init test fields
        testBoard = new int[board_X][board_Y];
        testBoard[1][1] = GameButton.PLAYER_ONE;
        testBoard[0][0] = GameButton.PLAYER_ONE;
        testBoard[3][2] = GameButton.PLAYER_ONE;
        testBoard[2][2] = GameButton.PLAYER_ONE;
        testBoard[4][1] = GameButton.PLAYER_ONE;

        testBoard[6][6] = GameButton.PLAYER_TWO;
        testBoard[5][4] = GameButton.PLAYER_TWO;
        testBoard[5][3] = GameButton.PLAYER_TWO;

        possibleMoves = new HashMap<Point, HashSet<Point>>();

        HashSet<Point> aa = new HashSet<Point>();
        aa.add(new Point(3, 4));
        aa.add(new Point(2, 3));
        aa.add(new Point(4, 4));

        possibleMoves.put(new Point(6, 6), aa);

        HashSet<Point> bb = new HashSet<Point>();
        bb.add(new Point(3, 3));
        bb.add(new Point(6, 5));
        bb.add(new Point(4, 4));

        possibleMoves.put(new Point(5, 4), bb);

        HashSet<Point> cc = new HashSet<Point>();
        cc.add(new Point(6, 5));
        cc.add(new Point(6, 6));
        cc.add(new Point(5, 5));

        possibleMoves.put(new Point(5, 3), cc);

        testSteps = new ArrayList<Step>();
        testSteps.add(new Step(new Point(6, 6), new Point(3, 4)));
        testSteps.add(new Step(new Point(6, 6), new Point(2, 3)));
        testSteps.add(new Step(new Point(6, 6), new Point(4, 4)));

        testSteps.add(new Step(new Point(5, 4), new Point(3, 3)));
        testSteps.add(new Step(new Point(5, 4), new Point(6, 5)));
        testSteps.add(new Step(new Point(5, 4), new Point(4, 4)));

        testSteps.add(new Step(new Point(5, 3), new Point(6, 5)));
        testSteps.add(new Step(new Point(5, 3), new Point(6, 6)));
        testSteps.add(new Step(new Point(5, 3), new Point(5, 5)));
        testSteps.add(new Step(new Point(5, 3), new Point(2, 5)));
        testSteps.add(new Step(new Point(5, 3), new Point(1, 6)));
        testSteps.add(new Step(new Point(5, 3), new Point(0, 5)));

        //load fxml
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("AttaxxGUI.fxml"));
        // setRoot and setController must come before load so the FXML builds into this pane and
        // injects mainPane here; load then calls initialize.
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);

        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            // An unreadable FXML file ends construction with an unchecked exception instead of
            // leaving a half-built pane.
            throw new RuntimeException(exception);
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Order matters: the buttons must exist before setGameState styles them, and every cell
        // stays disabled until turn enables the movable ones.
        createFields();
        setGameState(null);
        disableAllFields();
    }

    private void createFields() {

        for (int i = 0; i < board_X; i++) {
            for (int j = 0; j < board_Y; j++) {

                btn[i][j] = new GameButton();
                btn[i][j].setCoord(new Point(i, j));

                //set size
                btn[i][j].setPrefSize(50, 50);
                btn[i][j].setMinSize(20, 20);
                btn[i][j].setMaxSize(400, 400);

                // x is the grid column and y the row.
                mainPane.add(btn[i][j], i, j);

                //add ActionHandler
                btn[i][j].addEventHandler(ActionEvent.ACTION, new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent t) {
                        GameButton butt = (GameButton) t.getSource();

                        if (stepFrom == null)
                            handleStepFrom(butt);
                        else
                            handleStepTo(butt);
                    }
                });
            }
        }

        // Giving every row and every column the same percentage makes them share the pane's space
        // equally, so cells resize with it.
        for (int i = 0; i < board_Y; i++) {
            RowConstraints rc = new RowConstraints();
            rc.setPercentHeight(100);
            mainPane.getRowConstraints().add(rc);
        }
        for (int j = 0; j < board_X; j++) {
            ColumnConstraints cc = new ColumnConstraints();
            cc.setPercentWidth(100);
            mainPane.getColumnConstraints().add(cc);
        }

    }

    /**
     * Every point must lie within the board or the array access throws; an empty collection leaves
     * all cells disabled.
     */
    private void setEnabledFields(Collection<Point> enabledFields) {

        disableAllFields();

        for (Point xy : enabledFields) {
            btn[xy.getX()][xy.getY()].setDisable(false);
        }
    }

    private void disableAllFields() {
        // tiltja az összes mezőt

        for (int i = 0; i < board_X; i++) {
            for (int j = 0; j < board_Y; j++) {
                btn[i][j].setDisable(true);
            }
        }
    }

    private void setGameState(int[][] gameBoard) {
        // aktuális állapot megjelenítése.

        //if null, "init" state
        if (gameBoard == null)
            gameBoard = new int[board_X][board_Y];

        // gameBoard must be at least board_X by board_Y; each cell's value goes to setPlayer, and
        // any toggle selection left by earlier clicks is cleared.
        for (int i = 0; i < board_X; i++) {
            for (int j = 0; j < board_Y; j++) {
                btn[i][j].setPlayer(gameBoard[i][j]);
                btn[i][j].setSelected(false);
            }
        }
    }

    private void handleStepFrom(GameButton butt) {

        stepFrom = butt;

        // The target set is copied so that adding the source below does not change possibleMoves;
        // a cell with no entry gets just itself. Example with the constructor's data: clicking
        // (5,4) enables (3,3), (6,5), (4,4) and (5,4).
        Collection<Point> sec = possibleMoves.get(butt.getCoord());
        if (sec == null)
            sec = new HashSet<Point>();
        else
            sec = new HashSet<Point>(sec);

        sec.add(butt.getCoord());

        setEnabledFields(sec);
    }

    private void handleStepTo(GameButton butt) {

        // clicking the selected field again cancels the selection
        if (butt == stepFrom)
            setEnabledFields(possibleMoves.keySet());
        else {

            // Any other enabled cell is a target; all cells stay disabled after the move until the
            // next turn call enables new sources.
            makeMove(butt);

            disableAllFields();
        }

        // Reset in both branches so the next click is read as a source again.
        stepFrom = null;
    }

    private void makeMove(GameButton butt) {
        // stepFrom is non-null here because only handleStepTo calls this. Without a listener, the
        // move is only printed to standard output.
        if (stepListener == null) {
            System.out.println("!! no stepListener set !!");
            System.out.println("makeMove ---- from " + stepFrom.getCoord());
            System.out.println("makeMove ---- to   " + butt.getCoord());

        } else
            stepListener.playerStepped(new Step(stepFrom.getCoord(), butt.getCoord()));

    }

    public String getGameId() {
        return GAME_ID;
    }

    public Image getGameImage() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Region getGameRegion() {
        return this;
    }

    public Pane getGamePane() {
        return this;
    }

    /**
     * Wraps this pane's current Scene, which is null until the pane has been added to one.
     */
    public JFXPanel getGamePanel() {

        JFXPanel fxPanel = new JFXPanel();
        fxPanel.setScene(getScene());

        return fxPanel;
    }

    public Scene getGameScene() {
        return getScene();
    }

    public String getGUIName() {
        return GAME_ID + " - " + GAME_VERSION;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * playerRole is not read; an empty moves list leaves every cell disabled.
     */
    public void turn(PlayerRole playerRole, List<Step> moves) {

        possibleMoves = convertMoves(moves);
        setEnabledFields(possibleMoves.keySet());
    }

    private HashMap<Point, HashSet<Point>> convertMoves(Collection<Step> moves) {
        // hogy a turn jól dolgozzon át

        HashMap<Point, HashSet<Point>> newMoves = new HashMap<Point, HashSet<Point>>();

        // Steps are grouped by source, and a repeated step adds nothing because targets are kept
        // in a set. Example: (5,3)->(6,5) then (5,3)->(6,6) gives one key (5,3) with both targets.
        for (Step step : moves) {
            if (newMoves.containsKey(step.getFrom()))
                newMoves.get(step.getFrom()).add(step.getTo());

            else {
                HashSet<Point> movesTo = new HashSet<Point>();
                movesTo.add(step.getTo());

                newMoves.put(step.getFrom(), movesTo);
            }
        }

        return newMoves;

    }

    public void setState(GameSessionState state) {

        // state must not be null; a null board inside it is shown as an empty board.
        setGameState(state.getBoard());
    }
}
