package app.text2;

/**
 * A marker interface.
 */
public interface Marker {}
