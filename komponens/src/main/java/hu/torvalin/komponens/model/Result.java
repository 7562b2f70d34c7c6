/*
 * Two-valued outcome flag: OK or FAILURE.
 */
package hu.torvalin.komponens.model;

public enum Result {
    OK,
    FAILURE
}
