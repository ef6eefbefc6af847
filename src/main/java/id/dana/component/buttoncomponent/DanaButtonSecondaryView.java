/*
 * A secondary button that reads a state code, label, secondary text, icon and alignment style from
 * XML attributes, then shows one of six states through applyState once bindViews has found its six
 * child views. Each state sets its chosen views VISIBLE and the rest INVISIBLE, so hidden views
 * keep their layout space. Active states tint text and icons blue, error uses red and disabled
 * uses grey, each with its own container background. The attribute fields feed bindViews, so they
 * must be read first; later calls to applyState work only after the views are bound. Codes outside
 * 0 to 5 leave the layout as inflated.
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

public class DanaButtonSecondaryView extends ButtonViewBase {
    public TextView leftTitle, centerTitle, amountView;
    public ImageView rightIcon, centerIcon;
    public ConstraintLayout container;
    public int type, style;
    public String text, subtext;
    public Drawable icon;
    public DanaButtonSecondaryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public int getLayout() {
        return R.layout.view_dana_button_secondary;
    }

    @Override
    public final void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,
                    Styleable.DanaButtonSecondaryView,
                    0, 0);
            try {
                // These are index positions: 4 is the state code, 3 the label, 1 the icon, 0 the
                // secondary text and 2 the alignment style. A missing type gives 0, so the
                // disabled state is shown.
                type = typedArray.getInt(4, 0);
                text = typedArray.getString(3);
                icon = typedArray.getDrawable(1);
                subtext = typedArray.getString(0);
                style = typedArray.getInt(2,0);
            } finally {
                // Recycling in finally releases the TypedArray even if a getter throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public final void bindViews() {
        container = getRootView().findViewById(R.id.cl_container_dana_button_secondary_view);
        leftTitle = getRootView().findViewById(R.id.tv_title_button_left);
        centerTitle = getRootView().findViewById(R.id.tv_title_button_center);
        amountView = getRootView().findViewById(R.id.tv_ammount_button);
        rightIcon = getRootView().findViewById(R.id.iv_icon_button_right);
        centerIcon = getRootView().findViewById(R.id.iv_icon_button_center);
        applyState(type, text, subtext, icon);
    }

    /**
     * Shows a blue centered label with a blue right icon. Unlike the center-icon variant, it does
     * not pass the style to applyIconAlignment.
     */
    public final void showRightIconActive(String text, Drawable icon) {
        centerTitle.setText(text);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setTextColor(ColorResources.getColor(getContext(), R.color.blue_50));
        container.setBackgroundResource(R.drawable.bg_dana_button_secondary_active);
        rightIcon.setImageDrawable(icon);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setColorFilter(ColorResources.getColor(getContext(), R.color.blue_50), PorterDuff.Mode.SRC_IN);
        centerIcon.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        amountView.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows a blue label with a blue centered icon. SRC_IN replaces the drawable's colours with
     * the tint but keeps its shape, so any icon comes out blue.
     */
    public final void showCenterIconActive(String text, Drawable icon) {
        centerTitle.setText(text);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setTextColor(ColorResources.getColor(getContext(), R.color.blue_50));
        container.setBackgroundResource(R.drawable.bg_dana_button_secondary_active);
        centerIcon.setVisibility(View.VISIBLE);
        centerIcon.setImageDrawable(icon);
        centerIcon.setColorFilter(ColorResources.getColor(getContext(), R.color.blue_50), PorterDuff.Mode.SRC_IN);
        amountView.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        applyIconAlignment(style, container, centerTitle);
    }

    public final void applyState(int type, String text, String subtext, Drawable icon) {
        // For example, a type attribute of 2 routes to showRightIconActive, and 5 routes to the
        // error layout.
        switch (type) {
            case 1:
                showCenterIconActive(text, icon);
                break;
            // Shows the label on the left and the subtext in the amount view. The icon argument is
            // not used, and both icons are hidden.
            case 3:
                leftTitle.setText(text);
                leftTitle.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.INVISIBLE);
                centerTitle.setTextColor(ColorResources.getColor(getContext(), R.color.blue_50));
                container.setBackgroundResource(R.drawable.bg_dana_button_secondary_active);
                amountView.setText(subtext);
                amountView.setVisibility(View.VISIBLE);
                centerIcon.setVisibility(View.INVISIBLE);
                rightIcon.setVisibility(View.INVISIBLE);
                break;
            // Shows the label on the left with a blue-tinted right icon; the amount view and
            // centered icon are hidden.
            case 4:
                leftTitle.setText(text);
                leftTitle.setVisibility(View.VISIBLE);
                centerTitle.setVisibility(View.INVISIBLE);
                centerTitle.setTextColor(ColorResources.getColor(getContext(), R.color.blue_50));
                container.setBackgroundResource(R.drawable.bg_dana_button_secondary_active);
                rightIcon.setImageDrawable(icon);
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setColorFilter(ColorResources.getColor(getContext(), R.color.blue_50), PorterDuff.Mode.SRC_IN);
                amountView.setVisibility(View.INVISIBLE);
                centerIcon.setVisibility(View.INVISIBLE);
                break;
            case 2:
                showRightIconActive(text, icon);
                break;
            case 5:
                setError(text);
                break;
            case 0:
                setDisabled(text);
                break;
        }
    }

    @Override
    public void setError(String text) {
        centerTitle.setText(text);
        centerTitle.setTextColor(ColorResources.getColor(getContext(), R.color.red_50));
        container.setBackgroundResource(R.drawable.bg_dana_button_secondary_error);
        centerTitle.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.INVISIBLE);
        amountView.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        centerIcon.setVisibility(View.INVISIBLE);
        applyIconAlignment(style, container, centerTitle);
    }

    @Override
    public void setDisabled(String text) {
        centerTitle.setText(text);
        container.setBackgroundResource(R.drawable.bg_dana_button_secondary_disabled);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setTextColor(getResources().getColor(R.color.grey_40));
        centerIcon.setVisibility(View.VISIBLE);
        centerIcon.setImageDrawable(icon);
        centerIcon.setColorFilter(ColorResources.getColor(getContext(), R.color.grey_40), PorterDuff.Mode.SRC_IN);
        rightIcon.setVisibility(View.INVISIBLE);
        amountView.setVisibility(View.INVISIBLE);
        leftTitle.setVisibility(View.INVISIBLE);
        applyIconAlignment(style, container, centerTitle);
    }
}
