package app.base.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type; carries no values.
 */
@Target(ElementType.TYPE)
public @interface TypeMarker {
}
