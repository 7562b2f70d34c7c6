/*
 * Lists three component kinds: GUI, GAMETREE and GAMELOGIC.
 */
package hu.torvalin.komponens.model;

public enum ComponentType {
    GUI, GAMETREE, GAMELOGIC
}
