package ads.webview;

/** Marker type passed to the {@link UrlLoadTask} constructor. */
public final class Token {
}
