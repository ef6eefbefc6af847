/*
 * A ghost-style button that reads a state code, label, icon and alignment from XML attributes,
 * then shows one state once bindViews has found its child views. readAttributes fills the fields
 * that bindViews reads through composeView, so the attributes must be read before bindViews runs.
 * State 1 shows the title and icon tinted blue, 5 shows red text, and 0 shows grey text with the
 * container background removed. Any other code leaves the inflated layout as it is.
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

public class DanaButtonGhostView extends ButtonViewBase {

    public ImageView iconView;
    public TextView titleView;
    public ConstraintLayout container;
    public int type;
    public String text;
    public Drawable icon;
    public int iconAlignment;

    public DanaButtonGhostView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void bindViews() {
        container = getRootView().findViewById(R.id.cl_container_dana_button_ghost_view);
        titleView = getRootView().findViewById(R.id.tv_title_button_center);
        iconView = getRootView().findViewById(R.id.iv_icon_center);
        composeView();
    }

    @Override
    public int getLayout() {
        return R.layout.view_dana_button_ghost;
    }

    @Override
    public final void readAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,
                    Styleable.DanaButtonGhostView,
                    0, 0);
            try {
                // These are index positions in the styleable array: 4 is the state code, 3 the
                // label, 1 the icon and 2 the alignment. A missing type attribute gives 0, so a
                // button with no type set shows the disabled state.
                type = typedArray.getInt(4, 0);
                text = typedArray.getString(3);
                icon = typedArray.getDrawable(1);
                iconAlignment = typedArray.getInt(2,0);
            } finally {
                // Recycling in finally releases the TypedArray even when a getter throws.
                typedArray.recycle();
            }
        }
    }

    private void composeView() {
        // If no AttributeSet was given, type keeps its field default of 0 and the disabled branch
        // runs.
        switch (type) {
            case 1:
                setActive(text, icon);
                break;
            case 5:
                setError(text);
                break;
            case 0:
                setDisabled(text);
                break;
        }
    }

    private void setActive(String text, Drawable icon) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(ColorResources.getColor(getContext(), R.color.blue_50));
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(icon);
        iconView.setColorFilter(ColorResources.getColor(getContext(), R.color.blue_50), PorterDuff.Mode.SRC_IN);
        applyIconAlignment(iconAlignment, container, titleView);
    }

    @Override
    public void setDisabled(String text) {
        // Clearing the container background is what sets the disabled look apart from the error
        // state, which keeps the background.
        container.setBackground(null);
        titleView.setText(text);
        titleView.setTextColor(ColorResources.getColor(getContext(), R.color.grey_40));
        titleView.setVisibility(View.VISIBLE);
        applyIconAlignment(iconAlignment, container, titleView);
    }

    @Override
    public void setError(String text) {
        titleView.setText(text);
        titleView.setTextColor(ColorResources.getColor(getContext(), R.color.red_50));
        titleView.setVisibility(View.VISIBLE);
        applyIconAlignment(iconAlignment, container, titleView);
    }
}
