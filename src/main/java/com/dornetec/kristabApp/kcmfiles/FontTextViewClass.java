package com.dornetec.kristabApp.kcmfiles;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view in the app's regular font; built in code or from layouts.
 */
public class FontTextViewClass extends FonTextViewRegular {

    public FontTextViewClass(Context context) {
        super(context);
    }

    public FontTextViewClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
