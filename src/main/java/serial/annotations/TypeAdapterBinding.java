/*
 * Runtime annotation on types or fields that names a class by its Class object, with nullSafe
 * defaulting to true.
 */
package serial.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {
    public Class<?> value();
    public boolean nullSafe() default true;
}
