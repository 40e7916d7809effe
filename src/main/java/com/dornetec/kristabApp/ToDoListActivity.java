/*
 * Builds a tile menu of to-do entries at runtime and opens the matching screen when a tile is
 * tapped. onCreate fills three parallel lists: label, icon glyph string and menu id. The tasks
 * entry is added only when ApplicaitonClass.isTodoTasksRequired is 1. loadListLayout then lays the
 * entries out inside a scroll view, in rows of up to three tiles. Each tile and its icon get the
 * entry's list index as view id, and both click listeners map that index back through the id list
 * to choose the activity, so the three lists must keep the same length and order.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class ToDoListActivity extends Activity {

    /**
     * Label shown under each tile; index i here matches index i in the icon and id lists.
     */
    ArrayList toDoListArray = new ArrayList();
    ArrayList toDoListIconsArray = new ArrayList();
    /**
     * Menu ids stored as strings: "1" opens the task screen and "2" the week plan screen.
     */
    ArrayList toDoListIDsArray = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todolist_layout);

        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.todoListTitle));

        // With the flag at 1 the lists hold two entries, TASKS at index 0 and the week plan at
        // index 1. With any other value, the week plan alone sits at index 0.
        if(ApplicaitonClass.isTodoTasksRequired==1){
        toDoListArray.add("TASKS");
        toDoListIconsArray.add(getResources().getString(R.string.icon_newtask));
        toDoListIDsArray.add("1");}

        toDoListArray.add("CURRENT WEEK PLAN");
        toDoListIconsArray.add(getResources().getString(R.string.icon_nextVisits));
        toDoListIDsArray.add("2");

        loadListLayout();
    }

    private void loadListLayout(){


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Default text sizes for the icon glyph and the label. The branch below enlarges them on
        // screens taller than 1950 px and shrinks them on screens at most 500 px wide.
        int fontTextSize = 35;
        int textFontSize = 16;

        LinearLayout dynamicLayout = (LinearLayout) findViewById(R.id.dynamicLayout);
        // Clears earlier content so that a second call rebuilds the grid instead of appending
        // another one.
        dynamicLayout.removeAllViews();

        ScrollView scrollView = new ScrollView(this);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // Used only when a row's first tile is also the last entry, so a lone tile spans the full
        // width.
        LinearLayout.LayoutParams layoutfullParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutfullParams.setMargins(2, 0, 2, 0);



        String greenColor = "#17b085";
        String greyColor = "#047c87";

        int colorValue = 0;

        // Default tile: width MATCH_PARENT with weight 3 and height width/3 px; e.g. on a 1080 px
        // wide screen each tile is 360 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width / 3, 3);

        layoutParams.setMargins(2, 1, 1, 1);

        // This single params object is shared by every icon view, so a margin change on it reaches
        // all icons, not just the one being built.
        LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParamsLL.setMargins(0, 30, 0, 10);

        // Tall screens get larger fonts and shorter tiles, width/3.65 instead of width/3; e.g.
        // 1080 px wide gives (int) 295.89 = 295 px instead of 360.
        if(height>1950){

            fontTextSize = 45;
            textFontSize = 20;

            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (width / 3.65), 3);

            layoutParams.setMargins(2, 1, 1, 1);
        }
        else if(width<=500)
        {
            fontTextSize = 30;
            textFontSize = 15;
        }

        // Up to three tiles per row
        for (int i = 0; i < toDoListIconsArray.size(); i = i + 3) {

            // i is the list index of the row's first entry and steps by 3; e.g. two entries make
            // one row at i = 0, four entries make rows at i = 0 and i = 3.
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.greenVisits));


            LinearLayout linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.VERTICAL);

            linearLayout1.setOnClickListener(layoutclickAction);
            linearLayout1.setId(i);
            linearLayout1.setGravity(Gravity.CENTER_VERTICAL);


            // A first tile that is also the final entry switches to full width and sets the shared
            // icon margins to 10 px top and bottom. E.g. with only the week plan entry, size 1
            // equals i + 1 at i = 0.
            if ((toDoListIconsArray.size() == i+1)) {
                linearLayout1.setLayoutParams(layoutfullParams);
                layoutParamsLL.setMargins(0, 10, 0, 10);
            } else {
                linearLayout1.setLayoutParams(layoutParams);
            }

            FontView fontAwesome = new FontView(this);
            fontAwesome.setText(toDoListIconsArray.get(i).toString());
            fontAwesome.setTextColor(Color.WHITE);
            fontAwesome.setLayoutParams(layoutParamsLL);
            fontAwesome.setTextSize(fontTextSize);
            fontAwesome.setAllCaps(false);
            fontAwesome.setPadding(0,5,0,0);
            fontAwesome.setBackground(null);
            fontAwesome.setOnClickListener(buttonLayoutclickAction);
            fontAwesome.setId(i);


            TextView textView = new TextView(this);
            textView.setText(toDoListArray.get(i).toString());
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(textFontSize);

            linearLayout1.addView(fontAwesome);
            linearLayout1.addView(textView);

            // With colorValue 0 the first and third tiles use greenColor and the second uses
            // greyColor. The flip at the end of each row reverses this, giving a checkerboard.
            if (colorValue == 0) {
                linearLayout1.setBackgroundColor(Color.parseColor(greenColor));
            } else {
                linearLayout1.setBackgroundColor(Color.parseColor(greyColor));
            }
            horizontalLayout.addView(linearLayout1);

            // A second tile is built only when an entry exists at i + 1; e.g. with two entries the
            // first row gets tiles for indexes 0 and 1 and no third.
            if (toDoListIconsArray.size() > i + 1) {

                LinearLayout linearLayout2 = new LinearLayout(this);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.setLayoutParams(layoutParams);
                linearLayout2.setGravity(Gravity.CENTER_VERTICAL);

                FontView fontAwesome2 = new FontView(this);
                fontAwesome2.setTextColor(Color.WHITE);
                fontAwesome2.setLayoutParams(layoutParamsLL);
                fontAwesome2.setTextSize(fontTextSize);
                fontAwesome2.setAllCaps(false);
                fontAwesome2.setPadding(0,10,0,10);
                fontAwesome2.setBackground(null);

                TextView textView2 = new TextView(this);

                textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView2.setTextColor(Color.WHITE);
                textView2.setTextSize(textFontSize);

                linearLayout2.setOnClickListener(layoutclickAction);
                linearLayout2.setId(i + 1);

                fontAwesome2.setText(toDoListIconsArray.get(i + 1).toString());
                textView2.setText(toDoListArray.get(i + 1).toString());

                fontAwesome2.setOnClickListener(buttonLayoutclickAction);
                fontAwesome2.setId(i+1);

                if (colorValue == 0) {
                    linearLayout2.setBackgroundColor(Color.parseColor(greyColor));
                } else {
                    linearLayout2.setBackgroundColor(Color.parseColor(greenColor));
                }


                linearLayout2.addView(fontAwesome2);
                linearLayout2.addView(textView2);

                horizontalLayout.addView(linearLayout2);
            }

            // The third tile follows the same pattern as the second and is built only when index i
            // + 2 exists.
            if (toDoListIconsArray.size() > i + 2) {

                LinearLayout linearLayout3 = new LinearLayout(this);
                linearLayout3.setOrientation(LinearLayout.VERTICAL);
                linearLayout3.setLayoutParams(layoutParams);
                linearLayout3.setGravity(Gravity.CENTER_VERTICAL);

                FontView fontAwesome3 = new FontView(this);
                fontAwesome3.setTextColor(Color.WHITE);
                fontAwesome3.setLayoutParams(layoutParamsLL);
                fontAwesome3.setTextSize(fontTextSize);
                fontAwesome3.setAllCaps(false);
                fontAwesome3.setPadding(0,10,0,10);
                fontAwesome3.setBackground(null);

                TextView textView3 = new TextView(this);

                textView3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView3.setTextColor(Color.WHITE);
                textView3.setTextSize(textFontSize);

                linearLayout3.setOnClickListener(layoutclickAction);
                linearLayout3.setId(i + 2);

                fontAwesome3.setText(toDoListIconsArray.get(i + 2).toString());
                textView3.setText(toDoListArray.get(i + 2).toString());

                fontAwesome3.setOnClickListener(buttonLayoutclickAction);
                fontAwesome3.setId(i+2);

                if (colorValue == 0) {
                    linearLayout3.setBackgroundColor(Color.parseColor(greenColor));
                } else {
                    linearLayout3.setBackgroundColor(Color.parseColor(greyColor));
                }

                linearLayout3.addView(fontAwesome3);
                linearLayout3.addView(textView3);

                horizontalLayout.addView(linearLayout3);
            }

            mainLayout.addView(horizontalLayout);

            // Alternate the colour pattern per row
            if (colorValue == 0) {
                colorValue = 1;
            } else {
                colorValue = 0;
            }
        }

        // The scroll view wraps the column of rows, so rows beyond the screen height can be
        // scrolled to.
        scrollView.addView(mainLayout);

        dynamicLayout.addView(scrollView);
    }

    View.OnClickListener layoutclickAction = new View.OnClickListener() {

        public void onClick(View v) {

            // This listener is attached only to tile layouts, so the cast holds. The id read back
            // is the list index set in loadListLayout.
            LinearLayout linearLayout = (LinearLayout) v;

            int layoutID = linearLayout.getId();

            // Index to menu id: with tasks enabled, index 0 gives "1" and index 1 gives "2";
            // without tasks, index 0 gives "2". Any id other than 1 or 2 does nothing.
            int id = Integer.parseInt(toDoListIDsArray.get(layoutID).toString());

            if (id == 1) {
                showTaskActivity();

            } else if (id == 2) {
                showNextVisitsActivity();
            }

        }
    };

    View.OnClickListener buttonLayoutclickAction = new View.OnClickListener() {

        public void onClick(View v) {

            // Same lookup as layoutclickAction, for taps that land on the icon itself rather than
            // on the surrounding tile.
            FontView fontView = (FontView) v;

            int layoutID = fontView.getId();

            int id = Integer.parseInt(toDoListIDsArray.get(layoutID).toString());

            if (id == 1) {
                showTaskActivity();

            } else if (id == 2) {
                showNextVisitsActivity();
            }
        }

    };

    private void showTaskActivity(){

        Intent act2 = new Intent(this,ToDoTaskActivity.class);
        startActivity(act2);

    }

    private void showNextVisitsActivity(){

            Intent act2 = new Intent(this, ToDoNextVisitsActivity.class);
            startActivity(act2);

    }
}
