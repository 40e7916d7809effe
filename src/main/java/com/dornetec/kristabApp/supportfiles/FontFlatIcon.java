/*
 * A Button that draws its text with the flaticon.ttf asset font, so icon glyphs can be shown as
 * button text. All three constructors apply the font, which is loaded once and shared by every
 * instance.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.dornetec.kristabApp.Crashlytics;

/**
 * To Use Flat Icons
 * */
public class FontFlatIcon extends Button
{
    /**
     * A static cache shared by every instance. It stays null after a failed load, so the next
     * instance tries to load the font again.
     */
    private static Typeface font;
    private static final String TAG = FontFlatIcon.class.getSimpleName();

    public FontFlatIcon(Context context)
    {
        super(context);
        setFont(context);
    }

    public FontFlatIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFont(context);
    }

    public FontFlatIcon(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setFont(context);
    }

    private void setFont(Context context)
    {
        // In the layout editor preview the font is not loaded, and the default typeface stays.
        if (this.isInEditMode())
        {
            return;
        }
        if (font == null)
        {
            try
            {
                font = Typeface.createFromAsset(context.getAssets(), "flaticon.ttf");
                Log.d(TAG, "Font awesome loaded");
            } catch (RuntimeException e)
            {
                Crashlytics.logException(e);
                Log.e(TAG, "Font awesome not loaded");
            }
        }
        // If loading failed, font is still null here, and the button keeps the default typeface.
        setTypeface(font);
    }

    /**
     * An overload that takes a colour int; it does not replace View.setBackground(Drawable).
     */
    public void setBackground(int color)
    {
        setBackgroundColor(color);
    }

}
