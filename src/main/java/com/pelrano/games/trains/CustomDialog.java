/*
 * A reusable popup that shows a message with an OK button and an optional cancel button;
 * subclasses supply the OK action and may override the cancel action. The constructor only stores
 * the text, labels and flag, and onCreate binds them to the inflated layout when the dialog is
 * first created. A button click routes through onClick to the matching callback and then closes
 * the dialog.
 */
package com.pelrano.games.trains;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

abstract public class CustomDialog extends Dialog implements
        android.view.View.OnClickListener {
    public TextView title;
    public TextView buttonLeft;
    public TextView buttonRight;
    public String leftButtonLabel;
    public String rightButtonLabel;
    /**
     * When false, the cancel view is hidden and never gets a listener, so onCancelClicked cannot
     * be reached through it.
     */
    boolean rightButtonEnabled;
    public String text;

    public CustomDialog(Context context, String text, String okLabel, String cancelLabel, boolean rightButtonEnabled) {
        super(context);
        this.leftButtonLabel = okLabel;
        this.rightButtonLabel = cancelLabel;
        this.rightButtonEnabled = rightButtonEnabled;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vegezio_alert_dialog_popup);

        // These fields stay null until the dialog is first created, so they cannot be touched
        // straight after construction.
        title = findViewById(R.id.title);
        title.setText(text);
        buttonLeft = findViewById(R.id.ok);
        buttonLeft.setText(leftButtonLabel);
        buttonLeft.setOnClickListener(this);
        buttonRight = findViewById(R.id.cancel);
        if (!this.rightButtonEnabled) {
            buttonRight.setVisibility(View.GONE);
        } else {
            buttonRight.setText(rightButtonLabel);
            buttonRight.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                onOkClicked();
                break;
            case R.id.cancel:
                onCancelClicked();
                break;
        }
        // Runs after either callback, so every button press closes the dialog.
        dismiss();
    }

    abstract public void onOkClicked();

    /** Optional implementation */
    public void onCancelClicked() {

    }

}
