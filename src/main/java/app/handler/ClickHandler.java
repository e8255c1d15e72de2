/*
 * Adapts View.OnClickListener to a single callback interface. Each instance fixes one source id
 * when it is built and passes it, with the clicked view, to the shared handler on every click, so
 * one handler can serve many views.
 */
package app.handler;

import android.view.View;

/**
 * Click listener of the login bindings: forwards each click with the source id the binding gave it
 * to the binding's onInternalClick, which calls the page's action for that id.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface BindingVariableHandler {
        void onInternalClick(int sourceId, View view);
    }

    private final BindingVariableHandler handler;
    private final int sourceId;

    public ClickHandler(BindingVariableHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onInternalClick(sourceId, view);
    }
}
