/*
 * A text view that picks its typeface from an integer XML attribute. The two constructors that
 * receive attributes read that value and map it through Constants to one of the fonts held by a
 * lazily created TypeFactory. The context-only constructor applies no custom font.
 */
package in.nic.bhopal.mparikshamitra.helper.fontutil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import in.nic.bhopal.mparikshamitra.R;

public class HindiTextView extends AppCompatTextView {
    private int typefaceType;
    private TypeFactory mFontFactory;

    public HindiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public HindiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    public HindiTextView(Context context) {
        super(context);
    }

    /**
     * Custom font apply
     */
    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Identify the character style
        TypedArray Stype = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.HindiTextView, 0, 0);

        try {
            // A missing attribute reads as 0, which matches no case in getTypeFace and so gets the
            // Surendra font.
            typefaceType = Stype.getInteger(R.styleable.HindiTextView_customTypeface, 0);
        } finally {
            // A TypedArray must be recycled after use, and the finally block does this even if
            // reading throws.
            Stype.recycle();
        }

        // In the layout editor preview no font is set, so asset fonts are loaded only in the
        // running app.
        if (!this.isInEditMode()) {
            // Font Load...
            setTypeface(getTypeFace(typefaceType));
        }
    }

    public Typeface getTypeFace(int type) {
        Typeface typeface;
        // The factory loads all three fonts at once and is kept on this view, so later calls reuse
        // it.
        if (mFontFactory == null) {
            mFontFactory = new TypeFactory(getContext());
        }
        switch (type) {
            case Constants.Surendra_BOLD:
                typeface = mFontFactory.surendraTF;
                break;
            case Constants.Aakar_LIGHT:
                typeface = mFontFactory.aakarLight;
                break;
            case Constants.Kruti_REGULAR:
                typeface = mFontFactory.krutiRegular;
                break;
            default:
                typeface = mFontFactory.surendraTF;
        }
        return typeface;
    }
    public interface Constants {
        int Surendra_BOLD = 1;
        int Aakar_LIGHT = 2;
        int Kruti_REGULAR = 3;

        /**
         * Values 4 and 5 have no case in getTypeFace, so like any unmatched value they get the
         * Surendra font.
         */
        int O_LIGHT = 4;

        int O_REGULAR = 5;
    }
}
