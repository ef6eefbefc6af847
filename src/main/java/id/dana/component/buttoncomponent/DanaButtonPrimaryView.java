/*
 * A primary button that reads a state code, label, secondary text, icon and alignment style from
 * XML attributes, then shows one layout through applyState once bindViews has found the child
 * views. Each state makes its own views VISIBLE and sets the others INVISIBLE, which hides them
 * but keeps their space in the layout. Codes 1 to 4 use the active background and 0 uses the
 * disabled one; any other code, 5 included, changes nothing. applyState is public, so callers can
 * switch the state later, but only after bindViews has set the view fields.
 */
package id.dana.component.buttoncomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import colors.ColorResources;

import id.dana.kasir.R;

import styles.Styleable;

import widget.ButtonViewBase;

public class DanaButtonPrimaryView extends ButtonViewBase {
    public TextView leftTitle, centerTitle, amountView;
    public ImageView rightIcon;
    public ConstraintLayout container;
    public int type;
    public String text, subtext;
    public Drawable icon;
    public int style;

    public DanaButtonPrimaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public final void bindViews() {
        container = getRootView().findViewById(R.id.cl_container_dana_button_primary_view);
        leftTitle = getRootView().findViewById(R.id.tv_title_button_left);
        centerTitle = getRootView().findViewById(R.id.tv_title_button_center);
        amountView = getRootView().findViewById(R.id.tv_ammount_button);
        rightIcon = getRootView().findViewById(R.id.iv_icon_button_right);
        applyState(type, text, subtext, icon);
    }

    @Override
    public int getLayout() {
        return R.layout.view_dana_button_primary;
    }

    @Override
    public final void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,
                    Styleable.DanaButtonPrimaryView,
                    0, 0);
            try {
                // These are index positions: 4 is the state code, 3 the label, 1 the icon, 0 the
                // secondary text and 2 the alignment style. A missing type gives 0, which is the
                // disabled state.
                type = typedArray.getInt(4, 0);
                text = typedArray.getString(3);
                icon = typedArray.getDrawable(1);
                subtext = typedArray.getString(0);
                style = typedArray.getInt(2,0);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
    }

    public final void showCenterOnly(String text, Drawable icon) {
        centerTitle.setText(text);
        centerTitle.setVisibility(View.VISIBLE);
        container.setBackgroundResource(R.drawable.bg_dana_button_primary_active);
        amountView.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        // style is the attribute read at index 2 and is passed through as the alignment.
        applyIconAlignment(style, container, centerTitle);
    }

    public final void applyState(int type, String text, String subtext, Drawable icon) {
        switch (type) {
            case 1:
                showCenterOnly(text, icon);
                break;
            // Shows the label on the left and the subtext in the amount view. The icon argument is
            // not used here.
            case 3:
                leftTitle.setText(text);
                leftTitle.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.bg_dana_button_primary_active);
                amountView.setText(subtext);
                amountView.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.INVISIBLE);
                rightIcon.setVisibility(View.INVISIBLE);
                break;
            // Shows the label on the left and the icon on the right without a tint, so the
            // drawable keeps its own colours.
            case 4:
                leftTitle.setText(text);
                leftTitle.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.bg_dana_button_primary_active);
                rightIcon.setImageDrawable(icon);
                rightIcon.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.INVISIBLE);
                centerTitle.setVisibility(View.INVISIBLE);
                break;
            // Shows a centered label with the right icon tinted white. SRC_IN keeps the drawable's
            // shape but replaces its colours with the tint.
            case 2:
                centerTitle.setText(text);
                centerTitle.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.bg_dana_button_primary_active);
                rightIcon.setImageDrawable(icon);
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setColorFilter(ColorResources.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                leftTitle.setVisibility(View.INVISIBLE);
                amountView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                setDisabled(text);
                break;
        }
    }

    @Override
    public void setError(String text) {

    }

    /**
     * Shows only the centered label, on the disabled background, and passes the same style to the
     * alignment as the centered active state does.
     */
    @Override
    public void setDisabled(String text) {
        centerTitle.setText(text);
        centerTitle.setVisibility(View.VISIBLE);
        container.setBackgroundResource(R.drawable.bg_dana_button_primary_disabled);
        rightIcon.setVisibility(View.INVISIBLE);
        amountView.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        applyIconAlignment(style, container, centerTitle);
    }
}
