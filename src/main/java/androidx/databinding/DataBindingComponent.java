package androidx.databinding;

/**
 * The app's binding component, which data binding's annotation processor generates with a getter
 * for each instance binding adapter. The bindings here use static adapters only, so it has none.
 */
public interface DataBindingComponent {
}
