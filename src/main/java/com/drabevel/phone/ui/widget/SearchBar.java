/*
 * Inflates a text field and a clear button and turns the keyboard's search or Enter action into
 * onSearch with the raw text, which may be empty. The clear button empties the field and then
 * calls onClear. The remaining methods drive the field's focus, the soft keyboard, its text and
 * its hint.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabevel.phone.R;

/** The search field: the keyboard's search key searches the text; a clear button empties it. */
public class SearchBar extends LinearLayout {
    private final EditText input;
    private SearchBarListener listener;
    private String pageTraceId;

    public interface SearchBarListener {
        void onSearch(String keyword);

        void onClear();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_search_bar, this);
        input = findViewById(R.id.search_bar_input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions may arrive without a KeyEvent, hence the null check. Returning true
            // consumes the action even when no listener is set; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (listener != null) {
                    listener.onSearch(input.getText().toString());
                }
                return true;
            }
            return false;
        });
        findViewById(R.id.search_bar_clear).setOnClickListener(v -> {
            input.setText("");
            if (listener != null) {
                listener.onClear();
            }
        });
    }

    public void setSearchBarListener(SearchBarListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so later searches and clears reach nobody.
     */
    public void unbindListeners() {
        listener = null;
    }

    public void setEditable(boolean editable) {
        input.setEnabled(editable);
    }

    public void setInputFocus(boolean focus) {
        if (focus) {
            input.requestFocus();
        } else {
            input.clearFocus();
        }
    }

    public void showKeyboard() {
        // Focus comes first because the soft keyboard attaches to the focused view.
        input.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }

    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public boolean isInputEmpty() {
        return TextUtils.isEmpty(input.getText());
    }

    public void setText(String text) {
        input.setText(text);
        // Moves the cursor to the end of the new text; for "abc", the selection is at 3.
        input.setSelection(input.getText().length());
    }

    public String getHint() {
        // Never returns null: a missing hint gives "".
        return input.getHint() == null ? "" : input.getHint().toString();
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setPageTraceId(String pageTraceId) {
        this.pageTraceId = pageTraceId;
    }
}
