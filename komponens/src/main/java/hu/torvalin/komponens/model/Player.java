package hu.torvalin.komponens.model;

/**
 * Marks who controls a seat: the GUI or the AI.
 */
public interface Player {
}
