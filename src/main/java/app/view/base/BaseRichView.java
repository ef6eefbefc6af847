/*
 * FrameLayout base whose constructors read attributes, inflate the subclass layout into this view,
 * then call initViews to bind children. These overrides run during the super constructor, before
 * subclass field initializers, so they cannot rely on subclass fields.
 */
package app.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseRichView extends FrameLayout {
    public abstract int getLayout();

    public abstract void initViews();

    public void parseAttributes(AttributeSet attributeSet) {
    }

    public BaseRichView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        parseAttributes(attributeSet);
        View.inflate(context, getLayout(), this);
        initViews();
    }

    public BaseRichView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        parseAttributes(attributeSet);
        View.inflate(context, getLayout(), this);
        initViews();
    }
}
