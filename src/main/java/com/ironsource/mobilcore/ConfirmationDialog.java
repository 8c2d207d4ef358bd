/*
 * Builds a simple two-button dialog and reports the user's choice through a ConfirmationResponse.
 * show() lays out a vertical stack of title, message, OK and Cancel, hands it to the
 * ReportDialogHelper base through setContentView and createDialog, and then attaches a
 * CancelDialogListener for Back. Both buttons share this object as their click listener, and
 * onClick tells them apart by comparing against the stored OK button. show() must run before any
 * click, because onClick dismisses the dialog that show() created.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CancelDialogListener;
import unnamed.ReportDialogHelper;

/**
 * The confirmation dialog the page asks for: a title, a message, OK (AGREE) and Cancel (DECLINE);
 * Back answers BACK.
 */
public class ConfirmationDialog extends ReportDialogHelper implements View.OnClickListener {
    private final Activity activity;
    private final String title;
    private final String message;
    private final ConfirmationResponse response;
    private AlertDialog dialog;
    /**
     * Kept so that onClick can tell OK from Cancel by identity.
     */
    private Button okButton;

    public ConfirmationDialog(Activity activity, String title, String message, ConfirmationResponse cb) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.response = cb;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this.activity);
        titleView.setText(this.title);
        titleView.setTextSize(20);
        layout.addView(titleView);
        TextView messageView = new TextView(this.activity);
        messageView.setText(this.message);
        layout.addView(messageView);
        this.okButton = new Button(this.activity);
        this.okButton.setText("OK");
        this.okButton.setOnClickListener(this);
        layout.addView(this.okButton);
        Button cancel = new Button(this.activity);
        cancel.setText("Cancel");
        cancel.setOnClickListener(this);
        layout.addView(cancel);
        setContentView(layout);
        this.dialog = createDialog();
        if (this.dialog != null) {
            // The cancel listener is set only when createDialog returned a dialog. The listener
            // gets this object and can reach the callback through getResponse.
            this.dialog.setOnCancelListener(new CancelDialogListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.response != null) {
            // Any view other than okButton counts as DECLINE. With no response given, a click only
            // dismisses the dialog.
            this.response.onConfirmation(v == this.okButton ? ConfirmationResponse.ConfirmationResult.AGREE : ConfirmationResponse.ConfirmationResult.DECLINE);
        }
    }

    /**
     * Static access to the callback for helpers such as the cancel listener.
     */
    public static ConfirmationResponse getResponse(ConfirmationDialog dialog) {
        return dialog.response;
    }
}
