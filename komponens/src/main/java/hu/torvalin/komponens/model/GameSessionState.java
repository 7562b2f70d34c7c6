/*
 * Mutable session snapshot with Lombok accessors: id, status, integer board grid and the role that
 * moves next.
 */
package hu.torvalin.komponens.model;

import lombok.Data;

@Data
public class GameSessionState {
    private Integer id;
    private GameSessionStatus status;
    private int[][] board;
    private PlayerRole nextPlayer;
}
