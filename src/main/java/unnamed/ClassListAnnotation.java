package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The {@code ClassListAnnotation} provides annotation support for storing a list of classes.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassListAnnotation {

    /**
     * Provides the list of {@link Class} objects.
     *
     * @return An array of {@link Class} objects.
     */
    Class<?>[] value();

}
