/*
 * Two ways a player can be controlled: GUI or AI.
 */
package hu.torvalin.komponens.model;

public enum PlayerType {
    GUI, AI
}
