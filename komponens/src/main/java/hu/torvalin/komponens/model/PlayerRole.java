/*
 * The two sides of a game, used as the next player in session state and in turn calls.
 */
package hu.torvalin.komponens.model;

public enum PlayerRole {
    PLAYER_1, PLAYER_2
}
