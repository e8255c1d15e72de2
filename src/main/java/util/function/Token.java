package util.function;

// Marker type with a single type parameter.
public interface Token<T> {
}
