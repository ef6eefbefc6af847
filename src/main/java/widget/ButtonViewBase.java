/*
 * Base FrameLayout for custom buttons. The constructor runs inflate, readAttributes and bindViews
 * in that fixed order. Later state changes go through setButtonState, which uses setEnabled
 * together with the subclass's setDisabled or the shared title setter.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import id.dana.kasir.R;

/**
 * Base of the DANA buttons: inflates the subclass's layout, reads its attributes, then lets it
 * bind its views; the label setters work on the centred title every button layout has.
 */
public abstract class ButtonViewBase extends FrameLayout {

    public ButtonViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating first means the layout's views exist before readAttributes and bindViews run.
        // These hooks run inside this constructor, before the subclass's own field initializers,
        // so a subclass must not rely on initialized fields in them.
        inflate(context, getLayout(), this);
        readAttributes(attributeSet);
        bindViews();
    }

    /**
     * The layout inflated into this view; setButtonText needs it to contain
     * tv_title_button_center.
     */
    public abstract int getLayout();

    public abstract void readAttributes(AttributeSet attributeSet);

    public abstract void bindViews();

    public abstract void setError(String text);

    public abstract void setDisabled(String text);

    /** Alignment 1 puts the title at the start; any other value centres it. */
    public void applyIconAlignment(int alignment, ConstraintLayout container, TextView title) {
        if (title != null) {
            // The start alignment still centres the text vertically.
            title.setGravity(alignment == 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
    }

    public void setButtonText(String text, Drawable icon) {
        // Looks the title up on every call, so a layout without that id makes the call do nothing.
        TextView title = findViewById(R.id.tv_title_button_center);
        if (title != null) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }

    public void setActiveButton(String text, Drawable icon) {
        // Re-enables the button before setting the label, so a disabled button becomes active
        // again.
        setEnabled(true);
        setButtonText(text, icon);
    }

    public void setButtonState(boolean enabled, String text, String subtext, Drawable icon) {
        if (enabled) {
            setActiveButton(text, icon);
        } else {
            // The disabled path hands the text to the subclass's setDisabled instead of
            // setButtonText, so each subclass decides how a disabled label looks.
            setEnabled(false);
            setDisabled(text);
        }
    }
}
