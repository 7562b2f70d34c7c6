/*
 * Wraps a list of Steps; getMoves returns the stored list itself, so callers share and can change
 * it.
 */
package hu.torvalin.komponens.model;

import lombok.AllArgsConstructor;

import java.util.List;

@AllArgsConstructor
public class PossibleMoves {
    List<Step> moves;

    public List<Step> getMoves() {
        return moves;
    }
}
