/*
 * Callback interface that receives one chosen Step through playerStepped.
 */
package hu.torvalin.komponens.gui;

import hu.torvalin.komponens.model.Step;

public interface StepListener {
    void playerStepped(Step step);
}
