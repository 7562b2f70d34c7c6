/*
 * Session status: still ongoing, or finished as a draw or a win for either player.
 */
package hu.torvalin.komponens.model;

public enum GameSessionStatus {
    ONGOING,
    DRAW,
    PLAYER_1_WON,
    PLAYER_2_WON
}
