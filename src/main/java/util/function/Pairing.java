package util.function;

// Marker type with two type parameters.
public interface Pairing<T1, T2> {
}
