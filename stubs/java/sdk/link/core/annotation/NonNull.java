// Stand-in for the WhisperLink SDK's NonNull annotation (vendor SDK, not to be had).
package sdk.link.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface NonNull {
}
