package com.dornetec.kristabApp;

import android.content.Context;
import android.util.AttributeSet;

import com.dornetec.kristabApp.supportfiles.FontFlatIcon;

/**
 * Icon button: its text is an icon glyph (R.string.icon_*) drawn with the icon font of FontFlatIcon.
 */
public class FontView extends FontFlatIcon {

    public FontView(Context context) {
        super(context);
    }

    public FontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
