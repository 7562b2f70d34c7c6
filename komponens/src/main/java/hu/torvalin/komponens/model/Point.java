package hu.torvalin.komponens.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A field of the board; equal by value, so it can key a HashMap or HashSet.
 */
@Data
@AllArgsConstructor
public class Point {
    private int x;
    private int y;
}
