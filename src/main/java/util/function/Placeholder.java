package util.function;

// Marker type without type parameters.
public interface Placeholder {
}
