// Stand-in for the ElegantNumberButton library, which no registry here serves: a number between a
// minus and a plus button, with only the members the app calls.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {

    public interface OnClickListener {
        void onClick(View view);
    }

    private final TextView number;
    private OnClickListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Button minus = new Button(context);
        minus.setText("-");
        number = new TextView(context);
        number.setText("0");
        number.setPadding(24, 0, 24, 0);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(number);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    /**
     * The count has no lower or upper bound in this stub, unlike the library, which keeps it
     * within its set range.
     */
    private void step(int by) {
        setNumber(String.valueOf(Integer.parseInt(getNumber()) + by));
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public void setNumber(String value) {
        number.setText(value);
    }

    public String getNumber() {
        return number.getText().toString();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
