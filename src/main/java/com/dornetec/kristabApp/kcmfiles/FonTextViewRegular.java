/*
 * A TextView that loads the Montserrat regular font from assets in every constructor. Only the
 * one-argument constructor, used when the view is built in code, also sets the text size from a
 * global value.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;

public class FonTextViewRegular extends TextView {
    public FonTextViewRegular (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    public FonTextViewRegular (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FonTextViewRegular (Context context) {
        super(context);
        init();
        setTextSize(ApplicaitonClass.normalfontPixelValue);
    }
    private void init() {
        // The asset font is not loaded when the view is drawn in the layout editor.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/montserrat_regular.ttf");
            setTypeface(tf);
        }
    }

    /**
     * The first text is wrapped in underline tags and the second is added after it. Both go
     * through the HTML parser, so any markup characters in either one are treated as markup.
     */
    public void twoTextFont(String underLineText,String normalText){
        setText(Html.fromHtml("<u>"+underLineText+"</u>"+normalText));
    }
}
