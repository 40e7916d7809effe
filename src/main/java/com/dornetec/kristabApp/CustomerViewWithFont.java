/*
 * Builds customer views in code. getViewFromLayout inflates fontview_normalview_layout and fills
 * its icon-font view and its regular text view. getNormalView creates a single FonTextViewRegular
 * that renders the name in black, with the app's normal font size and 5-pixel padding.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

public class CustomerViewWithFont {

    public static View getViewFromLayout(Context context, String fontString, String customerName )
    {
        LayoutInflater mInflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout_ attributes are not applied; the caller supplies
        // layout params when it adds the view.
        View rowView = mInflater1.inflate(R.layout.fontview_normalview_layout, null);

        FontView fontView = (FontView)rowView.findViewById(R.id.fontTextView);
        fontView.setText(fontString);

        FonTextViewRegular normalTextView = (FonTextViewRegular)rowView.findViewById(R.id.regularTextView);
        normalTextView.setText(customerName);

        return rowView;
    }
    public static TextView getNormalView(Context context,String customerName)
    {
        FonTextViewRegular customerNameTextView = new FonTextViewRegular(context);
        // The name is parsed as HTML, so any tags in it change the formatting and entities are
        // decoded.
        customerNameTextView.setText(Html.fromHtml(customerName));
        customerNameTextView.setTextColor(Color.BLACK);
        customerNameTextView.setTextSize(ApplicaitonClass.normalfontPixelValue);
        customerNameTextView.setPadding(5, 5, 5, 5);
        return customerNameTextView;
    }

}
