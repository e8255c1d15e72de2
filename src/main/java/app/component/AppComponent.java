/*
 * Marker interface that narrows Component for app-level components; it declares no methods.
 */
package app.component;

public interface AppComponent extends Component{
}
