/*
 * Final outcome of a game: either player wins, or a draw.
 */
package hu.torvalin.komponens.model;

public enum GameResult {
    PLAYER_1,
    PLAYER_2,
    DRAW
}
