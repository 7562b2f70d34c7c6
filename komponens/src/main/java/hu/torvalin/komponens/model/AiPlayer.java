/*
 * Player with two Integer settings; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package hu.torvalin.komponens.model;

import lombok.Data;

@Data
public class AiPlayer implements Player {
    private Integer gameTree;
    private Integer level;
}
