/*
 * Holds a generic Java type together with its raw class and a cached hash, canonicalizing the type
 * with Gson's helpers. The no-argument constructor reads the type argument from an anonymous
 * subclass. For example, new TypeToken<List<String>>() {} yields the type List<String> and the raw
 * type List. The Type constructor and the two factories wrap a type that is already known, and
 * equality compares canonical types rather than token classes.
 */
package app.typeinfo;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final int typeHash;
    public final Class<? super T> rawType;
    public final Type type;

    public TypeToken() {
        Type superclassTypeArgument = getSuperclassTypeArgument(getClass());
        this.type = superclassTypeArgument;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(superclassTypeArgument);
        // Computed once and returned by hashCode.
        this.typeHash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        // A null type is rejected before it is canonicalized.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    public static TypeToken<?> getFromType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> getFromClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static Type getSuperclassTypeArgument(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A plain Class superclass means the subclass supplied no type argument, so there is
        // nothing to capture and construction fails.
        if (!(genericSuperclass instanceof Class)) {
            return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
