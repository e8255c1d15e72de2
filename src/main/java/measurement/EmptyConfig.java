package measurement;

// Marker type that only serves as a constructor parameter.
public final class EmptyConfig {
}
