/*
 * A confirmation dialog showing a title, a message, a confirm button and an optional cancel
 * button, sized to a share of the screen width. The constructor only stores the texts; the views
 * are inflated and filled in initView, which onCreate runs when the dialog is first created.
 * Button clicks go through ButtonClickListener to the ConfirmDialogListener set with setListener,
 * choosing the callback by the clicked view's id. Neither button dismisses the dialog itself, so
 * the listener has to do that if it should close.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res4.LayoutIds;
import app.res4.StyleAndLayoutIds;
import app.res4.ViewIds;

public class ConfirmDialog extends Dialog {

    public Context context;

    public String title;

    public String content;

    public String confirmText;

    public String cancelText;

    public TextView contentView;

    public TextView confirmButton;

    /**
     * When true, the cancel button and the divider are hidden, leaving only confirm.
     */
    public boolean singleButton;

    /**
     * May be null; clicks then have no effect.
     */
    public ConfirmDialogListener listener;



    /** 创建一个新的实例 ConfirmDialog. */
    public ConfirmDialog(Context context,boolean singleButton,String title, String content, String confirmText, String cancelText ) {
        super(context, StyleAndLayoutIds.dialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.singleButton=singleButton;
    }

    /**
     * One instance per button; both share the id check, so an id other than confirm or cancel does
     * nothing.
     */
    public class ButtonClickListener implements View.OnClickListener {
        public ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.tvConfirm) {
                if (listener != null )
                    listener.onConfirm();

            } else if (id == ViewIds.tvCancel) {
                if (listener != null )
                    listener.onCancel();

            }
        }
    }

    /**
     * contentView and confirmButton are assigned only here, so members that use them work only
     * after onCreate has run.
     */
    public void initView() {
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.confirmDialog, null);
        setContentView(dialogView);
        TextView titleView = (TextView) dialogView.findViewById(ViewIds.tvTitle);

        contentView = (TextView) dialogView.findViewById(ViewIds.tvContent);
        confirmButton = (TextView) dialogView.findViewById(ViewIds.tvConfirm);
        TextView cancelButton = (TextView) dialogView.findViewById(ViewIds.tvCancel);
        View view =dialogView.findViewById(ViewIds.dividerLine);

    // The hidden cancel button still gets its text and listener below, so it behaves normally if
    // made visible again.
    if (singleButton){
        cancelButton.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
        titleView.setText(title);
        contentView.setText(content);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setOnClickListener(new ButtonClickListener());
        cancelButton.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = getWindow();
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 80 percent of the display width, truncated; for example 1080 pixels gives
        // 864.
        p.width = (int) (m.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Dereferences contentView, so it must be called after the dialog is created, for example
     * after show.
     */
    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public interface ConfirmDialogListener {
        void onCancel();
        void onConfirm();
    }
}
