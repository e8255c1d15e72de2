/*
 * Six-slot verification code input. Text typed into one EditText is moved into codeDigits at once
 * and the field is cleared. Six TextViews display the entries, and one of six dividers is
 * highlighted to mark the next slot. Every add or delete refreshes the slots and dividers and
 * tells the listener whether the code is complete. The delete key removes the last entry.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要是验证码输入框
 */

public class VerifyCodeView extends RelativeLayout {

    public VerifyCodeView(Context context) {
        super(context);
		// codeDigits is already allocated here, because field initializers run right after super()
		// and before the rest of the constructor body.
		this.context = context;
		init();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context = context;
		init();
    }

    private OnCodeInputListener inputListener;
    /**
     * Holds at most 6 entries; each entry is the whole text present in the field for one change,
     * so a pasted string becomes a single entry.
     */
    private List<String> codeDigits = new ArrayList<>();
    private Context context;
    private TextView codeText1;
    private TextView codeText2;
    private TextView codeText3;
    private TextView codeText4;
    private TextView codeText5;
    private TextView codeText6;
    private EditText codeInput;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;
    private View divider5;
    private View divider6;

    /**
     * All dividers are reset first, then the one at index size is highlighted: with 2 entries
     * divider3 is lit. With 5 or 6 entries divider6 is lit.
     */
    private void updateDividers() {

        int colorDivider = Color.parseColor("#999999");
        int colorLine = Color.parseColor("#3F8EED");

        divider1.setBackgroundColor(colorDivider);
        divider2.setBackgroundColor(colorDivider);
        divider3.setBackgroundColor(colorDivider);
        divider4.setBackgroundColor(colorDivider);
        divider5.setBackgroundColor(colorDivider);
        divider6.setBackgroundColor(colorDivider);

        if (codeDigits.size() == 0) {
            divider1.setBackgroundColor(colorLine);
        }
        if (codeDigits.size() == 1) {
            divider2.setBackgroundColor(colorLine);
        }
        if (codeDigits.size() == 2) {
            divider3.setBackgroundColor(colorLine);
        }
        if (codeDigits.size() == 3) {
            divider4.setBackgroundColor(colorLine);
        }
        if (codeDigits.size() == 4) {
            divider5.setBackgroundColor(colorLine);
        }
        if (codeDigits.size() >= 5) {
            divider6.setBackgroundColor(colorLine);
        }
    }

    /**
     * Slots beyond the number of entries get an empty string, so deleting an entry blanks its
     * slot. Dividers and the listener are refreshed on every call, so each change reaches the
     * listener.
     */
    private void refreshCodeTexts() {
        String codeText1 = "";
        String codeText2 = "";
        String codeText3 = "";
        String codeText4 = "";
        String codeText5 = "";
        String codeText6 = "";

        if (codeDigits.size() >= 1) {
            codeText1 = codeDigits.get(0);
        }
        if (codeDigits.size() >= 2) {
            codeText2 = codeDigits.get(1);
        }
        if (codeDigits.size() >= 3) {
            codeText3 = codeDigits.get(2);
        }
        if (codeDigits.size() >= 4) {
            codeText4 = codeDigits.get(3);
        }
        if (codeDigits.size() >= 5) {
            codeText5 = codeDigits.get(4);
        }
        if (codeDigits.size() >= 6) {
            codeText6 = codeDigits.get(5);
        }

        // The local strings shadow the fields, so the fields are reached through this.
        this.codeText1.setText(codeText1);
        this.codeText2.setText(codeText2);
        this.codeText3.setText(codeText3);
        this.codeText4.setText(codeText4);
        this.codeText5.setText(codeText5);
        this.codeText6.setText(codeText6);

        updateDividers();
        notifyInputListener();
    }

    /**
     * Concatenates the entries in order; returns an empty string when nothing has been entered.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();

        for (String str : codeDigits) {
            builder.append(str);
        }

        return builder.toString();
    }

    public void setOnInputListener(OnCodeInputListener listener) {
        this.inputListener = listener;
    }

    public interface OnCodeInputListener {
        void onCodeComplete(String phoneCode);
        void onCodeIncomplete();
    }

    /**
     * Complete only at exactly 6 entries; every other count, deletions included, reports
     * incomplete.
     */
    private void notifyInputListener() {
        if (inputListener == null) {
            return;
        }

        if (codeDigits.size() == 6) {
            inputListener.onCodeComplete(getPhoneCode());
        } else {
            inputListener.onCodeIncomplete();
        }
    }

    private void bindViews(View view) {
        codeText1 = (TextView) view.findViewById(R.id.tv_code1);
        codeText2 = (TextView) view.findViewById(R.id.tv_code2);
        codeText3 = (TextView) view.findViewById(R.id.tv_code3);
        codeText4 = (TextView) view.findViewById(R.id.tv_code4);
        codeText5 = (TextView) view.findViewById(R.id.tv_code5);
        codeText6 = (TextView) view.findViewById(R.id.tv_code6);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        divider1 = view.findViewById(R.id.v1);
        divider2 = view.findViewById(R.id.v2);
        divider3 = view.findViewById(R.id.v3);
        divider4 = view.findViewById(R.id.v4);
        divider5 = view.findViewById(R.id.v5);
        divider6 = view.findViewById(R.id.v6);
    }

    private void setupInputListeners() {

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // NOP
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // NOP
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    // Clearing the field fires afterTextChanged again with empty text, and the
                    // length check stops that second pass.
                    codeInput.setText("");

                    // Input after the sixth entry is dropped, but the field is still cleared.
                    if (codeDigits.size() < 6) {
                        codeDigits.add(s.toString());
                        refreshCodeTexts();
                    }
                }

            }
        });

        codeInput.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean consumed = false;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL: {
                        // Acting only on ACTION_DOWN removes one entry per press rather than two.
                        // The event is consumed only when an entry was removed; otherwise the
                        // EditText handles it.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (codeDigits.size() > 0) {
                                consumed = true;
                                codeDigits.remove(codeDigits.size() - 1);
                                refreshCodeTexts();
                            }
                        }
                    }
                    break;
                }
                return consumed;
            }
        });
    }

    /**
     * Inflates the layout into this view itself, then binds the views before the listeners that
     * use them are added.
     */
    private void init() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_verifycode, this);

        bindViews(rootView);
        setupInputListeners();
    }
}
