/*
 * Implements IFGameGUI by forwarding calls to static members of AttaxxApplication. showGameGUI
 * goes to that class's own showGameGUI method, while listener, turn, state and close calls go to
 * the object in its root field.
 */
package hu.torvalin.komponens.attaxxgui;

import hu.torvalin.komponens.gui.IFGameGUI;
import hu.torvalin.komponens.gui.StepListener;
import hu.torvalin.komponens.model.GameSessionState;
import hu.torvalin.komponens.model.PlayerRole;
import hu.torvalin.komponens.model.Step;

import java.awt.Image;
import java.util.List;

public class GameGuiImplAtaxx implements IFGameGUI{

    @Override
    public String getGameId() {
        return "attaxx";
    }

    /**
     * No image is provided; callers get null.
     */
    @Override
    public Image getGameImage() 
    {
        return null;
    }

    @Override
    public void showGameGUI() 
    {
        AttaxxApplication.showGameGUI();
    }

    @Override
    public String getGUIName() 
    {
        return "Attaxx legkirályabb GUI";
    }

    /**
     * If root has not been set when these calls arrive, they fail with a NullPointerException.
     */
    @Override
    public void setStepListener(StepListener sl) 
    {
        AttaxxApplication.root.setStepListener(sl);
    }

    @Override
    public void turn(PlayerRole pr, List<Step> list) 
    {
        AttaxxApplication.root.turn(pr, list);
    }

    @Override
    public void setState(GameSessionState gss) 
    {
        AttaxxApplication.root.setState(gss);
    }  

    /**
     * Only hides root rather than removing or discarding it.
     */
    @Override
    public void closeGameGUI() 
    {
        AttaxxApplication.root.setVisible(false);
    }
    
}
