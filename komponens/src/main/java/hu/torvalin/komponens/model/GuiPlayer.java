/*
 * Field-less Player type; with @Data and no fields, any two instances compare equal.
 */
package hu.torvalin.komponens.model;

import lombok.Data;

@Data
public class GuiPlayer implements Player {
}
