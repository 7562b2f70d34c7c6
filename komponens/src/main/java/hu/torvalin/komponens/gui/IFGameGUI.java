/*
 * Contract for a game window: it reports its id, image and name, is shown and closed, takes a
 * StepListener and session state, and is told via turn which role moves and which steps it may
 * choose.
 */
package hu.torvalin.komponens.gui;

import hu.torvalin.komponens.model.GameSessionState;
import hu.torvalin.komponens.model.PlayerRole;
import hu.torvalin.komponens.model.Step;

import java.awt.Image;
import java.util.List;

public interface IFGameGUI {
    String getGameId();

    Image getGameImage();

    String getGUIName();

    void showGameGUI();

    void closeGameGUI();

    void setStepListener(StepListener stepListener);

    void setState(GameSessionState state);

    void turn(PlayerRole player, List<Step> possibleMoves);
}
