/*
 * A move from one Point to another; with no setters, only the all-args constructor sets both
 * fields, and the no-args one leaves them null.
 */
package hu.torvalin.komponens.model;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
public class Step {
    private Point from;
    private Point to;

    public Point getFrom() {
        return from;
    }

    public Point getTo() {
        return to;
    }
}
