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
public class c extends ReportDialogHelper implements View.OnClickListener {
    private final Activity b;
    private final String d;
    private final String e;
    private final ConfirmationResponse f;
    private AlertDialog g;
    private Button h;

    public c(Activity activity, String title, String message, ConfirmationResponse cb) {
        super(activity);
        this.b = activity;
        this.d = title;
        this.e = message;
        this.f = cb;
    }

    public void a() {
        LinearLayout layout = new LinearLayout(this.b);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this.b);
        title.setText(this.d);
        title.setTextSize(20);
        layout.addView(title);
        TextView message = new TextView(this.b);
        message.setText(this.e);
        layout.addView(message);
        this.h = new Button(this.b);
        this.h.setText("OK");
        this.h.setOnClickListener(this);
        layout.addView(this.h);
        Button cancel = new Button(this.b);
        cancel.setText("Cancel");
        cancel.setOnClickListener(this);
        layout.addView(cancel);
        setContentView(layout);
        this.g = createDialog();
        if (this.g != null) {
            this.g.setOnCancelListener(new CancelDialogListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        this.g.dismiss();
        if (this.f != null) {
            this.f.onConfirmation(v == this.h ? ConfirmationResponse.ConfirmationResult.AGREE : ConfirmationResponse.ConfirmationResult.DECLINE);
        }
    }

    public static ConfirmationResponse a(c dialog) {
        return dialog.f;
    }
}
