/*
 * Empty class with only a public no-argument constructor and no state.
 */
package ads;

public class AdPlaceholder {

    public AdPlaceholder() {
    }

}
