/*
 * Toggle button for one board cell that remembers its coordinates and owner, and colours itself by
 * owner through an -fx-base style.
 */
package hu.torvalin.komponens.attaxxgui;

import hu.torvalin.komponens.model.Point;

import javafx.scene.control.ToggleButton;

public class GameButton extends ToggleButton {

    public final static int PLAYER_ONE = 1;
    public final static int PLAYER_TWO = 2;
    public final static int PLAYER_NONE = 0;
    private Point coord;
    //TODO: check access modifier
    protected int player;
    protected static String playerOneStyle = "-fx-base: #ff4444;";
    protected static String playerTwoStyle = "-fx-base: #4444ff;";
    protected static String emptyFieldStyle = "-fx-base: #444444;";
    
    public Point getCoord() {
        return coord;
    }

    public void setCoord(Point coord) {
        this.coord = coord;
    }

    public int getPlayer() {
        return player;
    }

    /**
     * Values other than the three PLAYER constants are stored but leave the previous style in
     * place.
     */
    public void setPlayer(int player) {
        this.player = player;
        
        if(player == PLAYER_NONE)
            setStyle(emptyFieldStyle);
        else if(player == PLAYER_ONE)
            setStyle(playerOneStyle);
        else if(player == PLAYER_TWO)
            setStyle(playerTwoStyle);
    }
}
