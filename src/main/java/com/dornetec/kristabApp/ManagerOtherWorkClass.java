/*
 * Builds a manager's "other work" menu screen as a scrolling grid of icon tiles, three per row,
 * each opening another screen when tapped. On creation it fills two parallel lists that pair icon
 * glyph strings with numeric work-type IDs, reads the display size, and loads home-screen counts
 * from cached offline data. Depending on the app-wide view-mode flag, one of two collect methods
 * fills parallel label, ID and round-corner lists from app-wide flags and then rebuilds the grid.
 * Each tile's view ID is its index in those lists, so the click listeners map a tap back to a
 * work-type ID and dispatch to the matching screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.kcmfiles.ManagerCustomersListClass;

import java.util.ArrayList;

public class ManagerOtherWorkClass extends Activity {

    /******Start -> ManagerOtherWorkClass Arrays *******************/

    ArrayList menuIconsIDArray = new ArrayList();

    /**
     * Glyph strings for the menu icons; index i here pairs with the ID at index i in
     * menuIconsIDArray, so both lists must be filled in the same order.
     */
    ArrayList otherWorkMenuIconsArray = new ArrayList();

    ToastClass toastClass = new ToastClass();

    /**
     * Tile labels shown under each icon; index i matches workTypeIDArray and roundCornderList at
     * the same index.
     */
    ArrayList workTypeArray = new ArrayList();

    /**
     * Work-type ID strings for each tile, looked up in menuIconsIDArray to pick a glyph and read
     * back by the click listeners to choose a screen.
     */
    ArrayList workTypeIDArray = new ArrayList();
    /******END -> ManagerOtherWorkClass Arrays **********************/

    /******Start -> ManagerOtherWorkClass Initialization *******************/

    int height_Screen, width_Screen;

    /******END -> ManagerOtherWorkClass Initialization *******************/

    /******Start -> var declaration *******************/
    int height = 0;
    /**
     * Width and height are raw display pixels from DisplayMetrics and drive tile, icon and corner
     * sizes.
     */
    int width = 0;
    /**
     * The four counts are copied from HomeScreenCountsServices on each load; only mappedCount is
     * used again here, as the text of the map-customers glyph.
     */
    int mappedCount = 0;
    int unmappedCount = 0;
    int pendingCount = 0;
    int rejectionCount = 0;

    /**
     * One "0"/"1" flag per tile; "1" gives that tile's icon a rounded outline and a font 10
     * smaller. The grid reads it at each tile index, so it must be at least as long as
     * workTypeArray.
     */
    ArrayList roundCornderList = new ArrayList();
    /**
     * ID of the last tapped tile, set by the click listeners just before otherWorksButtonAction
     * reads it.
     */
    String workTypeString = "";
    /******END -> var declaration *******************/


    /*****Start-> Static Resource Loading Activity*********/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_work_view_layout);

        // Clearing both lists before adding keeps glyph and ID pairs aligned by index; the eleven
        // glyphs added next line up with the eleven IDs below, for example leave with "15" and the
        // edit pencil with "2505".
        otherWorkMenuIconsArray.clear();
        menuIconsIDArray.clear();

        /*** Menu Keys Collections***/
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_leave));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_setting));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_secondarySales));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_calender));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_claimsExpenses));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_unmapp));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_add));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_2Location));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_training));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_induction));
        otherWorkMenuIconsArray.add(this.getResources().getString(R.string.icon_editPencil));


        /*** @i: Icons should match with menu******************/
        menuIconsIDArray.add("15");
        menuIconsIDArray.add("2500");
        menuIconsIDArray.add("2502");
        menuIconsIDArray.add("2503");
        menuIconsIDArray.add("2504");
        menuIconsIDArray.add("2506");
        menuIconsIDArray.add("2508");
        menuIconsIDArray.add("2510");
        menuIconsIDArray.add("2518");
        menuIconsIDArray.add("2519");
        menuIconsIDArray.add("2505");


        // Display pixel sizes are taken before the first load, because the grid built by
        // LoadingResponseData divides the width to size tiles.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        // The display size is also recorded separately in width_Screen and height_Screen.
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;
        /********Loading Response Data Activity**********************/

        LoadingResponseData("");


    }

    /**
     * Opens the leave summary screen directly, the same target as tile ID "15".
     */
    public void LeaveActionClicked(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "LeaveActionClicked", "");

        Intent act2 = new Intent(this, ManagerLeaveSummary.class);
        startActivity(act2);

    }
    /*****END-> Static Resource Loading Activity************/
    /** * @i: Get Result from the loading services for home screen transcation count***/

    public void LoadingResponseData(String result) {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "LoadingResponseData", "");

        // Counts are reset first so values from an earlier load do not remain if the parse leaves
        // them unset.
        mappedCount = 0;
        unmappedCount = 0;
        pendingCount = 0;
        rejectionCount = 0;
        String jsonResult = result;
        // An empty result, as passed from onCreate, falls back to the home-screen JSON stored
        // offline; a null result would throw here.
        if (result.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            jsonResult = storeOfflineFiles.getHomeScreenData();
        }
        HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
        // The parser sets its public count fields, which are copied out right after;
        // getOtherWorkDetails is then given the same JSON.
        homeScreenCountsServices.getDisplayCount(jsonResult);
        mappedCount = homeScreenCountsServices.mappedCount;
        unmappedCount = homeScreenCountsServices.unmappedCount;
        pendingCount = homeScreenCountsServices.pendingCount;
        rejectionCount = homeScreenCountsServices.rejectionCount;
        homeScreenCountsServices.getOtherWorkDetails(jsonResult);
        // View mode builds the shorter menu without other-work, claims, secondary-location and
        // map-customer tiles.
        if (ApplicaitonClass.isAppInViewMode) {
            collectMappingCountsinViewMode();
        } else {
            collectMappingCounts();
        }
    }

    /**
     * Each return to this screen resets shared app state, marks other work as active with
     * otherWorkStatus "1", and clears any order-booking data before reporting the resume.
     */
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.emptyFields();
        ApplicaitonClass.otherWorkStatus = "1";
        ApplicaitonClass.dcrOrderBookingEntry = "0";
        ApplicaitonClass.mappingRejectedReasonID = "";
        ApplicaitonClass.mappingRejectedReason = "";

        ApplicaitonClass.clearDCROrderBookingData();
        ApplicaitonClass.activityResumed();
        ApplicaitonClass.onActivityGetResume(this);
    }

    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }


    /**
     * Only the field-work button reacts; it opens the manager home screen.
     */
    public void workTypeButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "workTypeButtonAction", "");

        if (v.getId() == R.id.fieldWorkButton) {
            Intent workscreen = new Intent(this, ManagerHomeClass.class);
            startActivity(workscreen);
        }
    }

    private void loadOtherWorkMenusLayout() {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "loadOtherWorkMenusLayout", "");

        LinearLayout otherworkLayout = findViewById(R.id.otherWorkTypeLayout);
        // Removing old children first lets the collect methods rebuild the grid on repeated loads
        // without stacking duplicate grids.
        otherworkLayout.removeAllViews();
        ScrollView scrollView = new ScrollView(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // Each of the three cells in a row gets weight 3.0, so they share the row width equally;
        // the row height is width/3 + 20, e.g. 380 px on a 1080 px wide screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width / 3) + 20, 3.0f);
        layoutParams.setMargins(2, 1, 1, 1);
        // The icon box is a square of width/6, e.g. 180 px for 1080 px.
        LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(width / 6, width / 6);
        layoutParamsLL.setMargins(0, 2, 0, 2);
        layoutParamsLL.gravity = Gravity.CENTER;
        int fontSize = 30;
        int countLayout = 0;
        // Screens taller than 1950 px get shorter rows of width/3.65, e.g. 1080 / 3.65 = 295 px
        // after the int cast.
        if (height > 1950)
        {
            int widthLayout = (int) (width / 3.65);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, widthLayout, 3.0f);
            layoutParams.setMargins(2, 1, 1, 1);
            fontSize = 30;

        } else if (width <= 500) {
            fontSize = 30;
        }

        // Cells use the l colours on even rows and the r colours on odd rows, chosen by
        // countLayout.
        String layout_color_l1 = "#5f97e0";
        String layout_color_l2 = "#5f97e0";
        String layout_color_l3 = "#5f97e0";
        String layout_color_r1 = "#5f97e0";
        String layout_color_r2 = "#5f97e0";
        String layout_color_r3 = "#5f97e0";
        try {
            /**** Move Through Work Type List and assign icons related to it*************/

            for (int l = 0; l < workTypeArray.size(); l++) {
                // indexOf gives the first index holding this ID, or -1 when it has no glyph; a -1
                // tile shows only its label and gets no click listener or ID.
                int iconIndex = menuIconsIDArray.indexOf(workTypeIDArray.get(l).toString());
                System.out.print(iconIndex);
                LinearLayout rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.greenVisits));

                LinearLayout leftLayout = new LinearLayout(this);
                leftLayout.setOrientation(LinearLayout.VERTICAL);

                leftLayout.setLayoutParams(layoutParams);
                leftLayout.setGravity(Gravity.CENTER_VERTICAL);
                FontView iconA = new FontView(this);
                iconA.setTextColor(Color.WHITE);
                iconA.setLayoutParams(layoutParamsLL);
                iconA.setTextSize(fontSize);
                iconA.setAllCaps(false);
                iconA.setPadding(0, 0, 0, 0);
                iconA.setBackground(null);
                iconA.setShadowLayer(5, 0, 0, Color.GRAY);

                TextView iconLableA = new TextView(this);
                iconLableA.setText(workTypeArray.get(l).toString());
                iconLableA.setTextAppearance(this, R.style.Textview_Regular);
                iconLableA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                iconLableA.setTextColor(Color.WHITE);

                if (iconIndex != -1) {
                    leftLayout.setOnClickListener(otherMenuLayoutclick);
                    // The view ID is the list index, which the click listeners use to read
                    // workTypeIDArray; the icon gets the same ID because it has its own listener.
                    leftLayout.setId(l);
                    iconA.setText(otherWorkMenuIconsArray.get(iconIndex).toString());
                    iconA.setOnClickListener(otherMenuFontViewLayoutclick);
                    iconA.setId(l);
                    // A "1" flag replaces the icon background with a rounded outline and shrinks
                    // the glyph so it fits, e.g. font 30 becomes 20.
                    if (roundCornderList.get(l).toString().equals("1")) {
                        roundCornerView(iconA);
                        iconA.setTextSize(fontSize - 10);
                    }
                }
                leftLayout.addView(iconA);
                leftLayout.addView(iconLableA);
                if (countLayout == 0) {
                    leftLayout.setBackgroundColor(Color.parseColor(layout_color_l1));
                } else {
                    leftLayout.setBackgroundColor(Color.parseColor(layout_color_r1));
                }

                LinearLayout centerLayout = new LinearLayout(this);
                centerLayout.setOrientation(LinearLayout.VERTICAL);
                centerLayout.setLayoutParams(layoutParams);
                centerLayout.setGravity(Gravity.CENTER_VERTICAL);
                FontView iconB = new FontView(this);
                iconB.setTextColor(Color.WHITE);
                iconB.setLayoutParams(layoutParamsLL);
                iconB.setTextSize(fontSize);
                iconB.setAllCaps(false);
                iconB.setPadding(0, 0, 0, 0);
                iconB.setBackground(null);
                iconB.setShadowLayer(5, 0, 0, Color.GRAY);

                TextView iconLableB = new TextView(this);
                iconLableB.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                iconLableB.setTextAppearance(this, R.style.Textview_Regular);
                iconLableB.setTextColor(Color.WHITE);
                // The centre cell is filled only when entry l+1 exists; otherwise it stays as an
                // empty, unclickable placeholder that keeps the row's three-way spacing.
                if (workTypeArray.size() > l + 1) {
                    iconLableB.setText(workTypeArray.get(l + 1).toString());

                    if (countLayout == 0) {
                        centerLayout.setBackgroundColor(Color.parseColor(layout_color_l2));
                    } else {
                        centerLayout.setBackgroundColor(Color.parseColor(layout_color_r2));
                    }
                    iconIndex = menuIconsIDArray.indexOf(workTypeIDArray.get(l + 1).toString());
                    if (iconIndex != -1) {
                        centerLayout.setOnClickListener(otherMenuLayoutclick);
                        centerLayout.setId(l + 1);
                        iconB.setText(otherWorkMenuIconsArray.get(iconIndex).toString());
                        iconB.setOnClickListener(otherMenuFontViewLayoutclick);
                        iconB.setId(l + 1);
                        if (roundCornderList.get(l + 1).toString().equals("1")) {
                            roundCornerView(iconB);
                            iconB.setTextSize(fontSize - 10);
                        }
                    }
                }

                centerLayout.addView(iconB);
                centerLayout.addView(iconLableB);

                LinearLayout rightLayout = new LinearLayout(this);
                rightLayout.setOrientation(LinearLayout.VERTICAL);
                rightLayout.setLayoutParams(layoutParams);
                rightLayout.setGravity(Gravity.CENTER_VERTICAL);
                FontView iconC = new FontView(this);
                iconC.setTextColor(Color.WHITE);
                iconC.setLayoutParams(layoutParamsLL);
                iconC.setTextSize(fontSize);
                iconC.setAllCaps(false);
                iconC.setPadding(0, 0, 0, 0);
                iconC.setBackground(null);
                iconC.setShadowLayer(5, 0, 0, Color.GRAY);

                TextView textViewLableC = new TextView(this);
                textViewLableC.setTextAppearance(this, R.style.Textview_Regular);
                textViewLableC.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textViewLableC.setTextColor(Color.WHITE);
                // Same rule for the right cell with entry l+2.
                if (workTypeArray.size() > l + 2) {
                    textViewLableC.setText(workTypeArray.get(l + 2).toString());
                    if (countLayout == 0) {
                        rightLayout.setBackgroundColor(Color.parseColor(layout_color_l3));
                    } else {
                        rightLayout.setBackgroundColor(Color.parseColor(layout_color_r3));
                    }
                    iconIndex = menuIconsIDArray.indexOf(workTypeIDArray.get(l + 2).toString());
                    if (iconIndex != -1) {
                        rightLayout.setOnClickListener(otherMenuLayoutclick);
                        rightLayout.setId(l + 2);
                        iconC.setText(otherWorkMenuIconsArray.get(iconIndex).toString());
                        iconC.setOnClickListener(otherMenuFontViewLayoutclick);
                        iconC.setId(l + 2);
                        if (roundCornderList.get(l + 2).toString().equals("1")) {
                            roundCornerView(iconC);
                            iconC.setTextSize(fontSize - 10);
                        }
                    }
                }
                rightLayout.addView(iconC);
                rightLayout.addView(textViewLableC);

                rowLayout.addView(leftLayout);
                rowLayout.addView(centerLayout);
                rowLayout.addView(rightLayout);
                mainLayout.addView(rowLayout);

                // With seven entries, rows start at l = 0, 3 and 6; in the last row only the left
                // cell is filled, because 7 > 7 and 7 > 8 are both false.
                l++;
                l++;
                // Toggles the row parity so consecutive rows alternate between the l and r colour
                // sets.
                if (countLayout == 0) {
                    countLayout = 1;
                } else {
                    countLayout = 0;
                }
            }
            // The scroll view is attached only after every row is built, so an exception inside
            // the loop leaves the screen without a grid.
            scrollView.addView(mainLayout);
            otherworkLayout.addView(scrollView);
        } catch (Exception e) {
            // Any exception during building is reported to Crashlytics rather than thrown.
            Crashlytics.logException(e);
        }
    }

    /************Other Work List Results**************************/

    View.OnClickListener otherMenuLayoutclick = new View.OnClickListener() {

        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "otherMenuLayoutclick", "");

            // Only layouts given an index ID get this listener, so the ID is a valid index into
            // workTypeIDArray at the time of the build.
            LinearLayout linearLayout = (LinearLayout) v;
            int layoutID = linearLayout.getId();
            workTypeString = (workTypeIDArray.get(layoutID).toString());
            otherWorksButtonAction();
        }
    };

    View.OnClickListener otherMenuFontViewLayoutclick = new View.OnClickListener() {

        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "otherMenuFontViewLayoutclick", "");

            // The icon consumes its own tap, so it needs a separate listener that resolves the
            // index the same way.
            FontView fontView = (FontView) v;
            int layoutID = fontView.getId(); // -> equals id, given to layout
            workTypeString = (workTypeIDArray.get(layoutID).toString());
            otherWorksButtonAction();
        }

    };

    /**
     * Dispatches on the tapped ID string; IDs with no branch, such as "2506" or "2508", do
     * nothing.
     */
    private void otherWorksButtonAction() {
        if (workTypeString.equals("15")) {
            leaveSummaryActivity();
        } else if (workTypeString.equals("2500")) { //SETTINGS
            settingButtonAction();
        } else if (workTypeString.equals("2502")) {
            secondarySalesAction();
        } else if (workTypeString.equals("2503")) {
            backDatedReportingAction();
        } else if (workTypeString.equals("2504")) {
            claimsExpensesAction();
        } else if (workTypeString.equals("2505")) {
            mappedCustomerAction();
        } else if (workTypeString.equals("2510")) {
            secondaryLocationCustomerAction();
        } else if (workTypeString.equals("2518")) {
            otherWorkTypeAction();
        } else if (workTypeString.equals("2519")) {
            otherWorkTypeDashboardAction();
        }
    }

    /*** SettingButtonAction() function for Setting Class *****/
    public void settingButtonAction() {
        Intent settingsScreen = new Intent(this, SettingsClass.class);
        startActivity(settingsScreen);
    }

    /*** SecondarySales Function() function for SecondarySales Class *****/
    public void secondarySalesAction() {
        Intent secondarysales = new Intent(this, SecondarySalesClass.class);
        startActivity(secondarysales);
    }

    /*** Back Dated Reporting Function() function for Back Dated Reporting Class *****/
    public void backDatedReportingAction() {
        Intent backTodate = new Intent(this, ReportingBackDatedClass.class);
        startActivity(backTodate);
    }

    /***** Claims Expenses Function() function for Claims Expenses Class *****/
    public void claimsExpensesAction() {
        Intent claimsExpensesLayout = new Intent(this, ClaimsExpensesClass.class);
        startActivity(claimsExpensesLayout);
    }


    /**
     * ******* Leave Summary Activity() *******
     */
    private void leaveSummaryActivity() {
        Intent leavesummary = new Intent(this, ManagerLeaveSummary.class);
        startActivity(leavesummary);
    }

    /**
     * ******* Mapped Customer list *******
     */
    public void mappedCustomerAction() {
        // pageToLoad 0 is set on the shared app class before the customer list opens; the
        // secondary-location action below uses 3 for the same screen.
        ApplicaitonClass.pageToLoad = 0;
        Intent mappedCustomerList = new Intent(this, ManagerCustomersListClass.class);
        startActivity(mappedCustomerList);
    }

    /**
     * ******* Secondary Location *******
     */
    public void secondaryLocationCustomerAction() {
        ApplicaitonClass.pageToLoad = 3;
        Intent mappedCustomerList = new Intent(this, ManagerCustomersListClass.class);
        startActivity(mappedCustomerList);
    }

    /**
     * ******* OtherWorkTypeAction() *******
     */

    public void otherWorkTypeAction() {
        Intent otherWorkType = new Intent(this, OtherWorkTypeClass.class);
        startActivity(otherWorkType);
    }

    /**
     * ******* History Page() *******
     */

    public void otherWorkTypeDashboardAction() {
        Intent otherWorkTypeDashBoard = new Intent(this, HistoryViewClass.class);
        startActivity(otherWorkTypeDashBoard);
    }

    public void workTypeScreenAction(View v) {

    }

    /**
     * **** collectMappingCountsinViewMode() -> collecting menu IDS *****
     */
    private void collectMappingCountsinViewMode() {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "collectMappingCountsinViewMode", "");

        // Both lists are cleared together so labels and IDs stay index-aligned; with no internet
        // none of the blocks below add anything and the grid shows no tiles.
        workTypeArray.clear();
        workTypeIDArray.clear();
        if (ApplicaitonClass.isInternetPresent) {
            workTypeArray.add("SETTINGS"); //SETTINGS ICON
            workTypeIDArray.add("2500");
            workTypeArray.add("Leave");
            workTypeIDArray.add("15");
            // Optional tiles appear only when their app-wide flag equals 1, so the tile count and
            // order depend on configuration.
            if (ApplicaitonClass.isSecondarySalesRequired == 1) {
                workTypeArray.add("SECONDARY SALES");
                workTypeIDArray.add("2502");
            }
            if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1) {
                workTypeArray.add("BACK DATED REPORTING");
                workTypeIDArray.add("2503");
            }
        }

        // HISTORY is added after the optional tiles, so it is always the last tile when present.
        if (ApplicaitonClass.isInternetPresent) {
            workTypeArray.add("HISTORY");
            workTypeIDArray.add("2519");
        }

        /***Round Corner List - Just for a Design -> Set Alignment of Work Type**/
        roundCornderList.clear();
        // One "0" flag per tile, so no view-mode tile gets a rounded icon.
        for (int i = 0; i < workTypeArray.size(); i++) {
            roundCornderList.add("0");
        }

        /**Displays ****/
        loadOtherWorkMenusLayout();
    }

    /*
     * @i: Collecting Menu Icons ID's
     */
    private void collectMappingCounts() {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "collectMappingCounts", "");

        workTypeArray.clear();
        workTypeIDArray.clear();
        // OTHER WORK TYPE is always the first tile and is the only one shown without internet.
        workTypeArray.add("OTHER WORK TYPE");
        workTypeIDArray.add("2518");
        /***** OtherWorkType End	*********/
        if (ApplicaitonClass.isInternetPresent) {
            workTypeArray.add("SETTINGS"); //SETTINGS ICON
            workTypeIDArray.add("2500");
            workTypeArray.add("LEAVE");
            workTypeIDArray.add("15");
            if (ApplicaitonClass.isSecondarySalesRequired == 1) {
                workTypeArray.add("SECONDARY SALES");
                workTypeIDArray.add("2502");
            }
            if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1) {
                workTypeArray.add("BACK DATED REPORTING");
                workTypeIDArray.add("2503");
            }
            if (ApplicaitonClass.isDisplayClaimsExpensesRequired == 1) {
                workTypeArray.add("CLAIMS EXPENSES");
                workTypeIDArray.add("2504");
            }
        }

        // HISTORY follows the settings, leave and optional tiles, and comes before the
        // secondary-location and map-customer tiles.
        if (ApplicaitonClass.isInternetPresent) {
            workTypeArray.add("HISTORY");
            workTypeIDArray.add("2519");
        }
        if (ApplicaitonClass.isCustomerEditMappingRequired == 1 && ApplicaitonClass.isInternetPresent)
        {
            workTypeArray.add("SECONDARY LOCATION");
            workTypeIDArray.add("2510");
        }
        /***Round Corner List - Just for a Design -> Set Alignment of Work Type**/
        roundCornderList.clear();
        // Flags are created for the tiles so far; the map-customers entry below adds its own flag
        // so all three lists stay the same length.
        for (int i = 0; i < workTypeArray.size(); i++) {
            roundCornderList.add("0");
        }

        // Appends the pair "2505" with mappedCount's text to the icon lists, and a MAP CUSTOMERS
        // tile to the label, ID and flag lists; because the layout uses indexOf, a tile gets the
        // glyph of the earliest "2505" in menuIconsIDArray.
        if (ApplicaitonClass.isCustomerEditMappingRequired == 1 && ApplicaitonClass.isInternetPresent)
        {
            /***CustomerManangement Menu Configuration***/
            menuIconsIDArray.add("2505");// for customer management
            otherWorkMenuIconsArray.add("" + mappedCount);
            workTypeArray.add("MAP CUSTOMERS");
            workTypeIDArray.add("2505");
            roundCornderList.add("0");
        }
        loadOtherWorkMenusLayout();
    }

    private void roundCornerView(FontView v) {
        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "roundCornerView", "");

        // The radius equals the icon box side, width/6, e.g. 180 px on a 1080 px screen, with a 2
        // px white stroke drawn around the glyph.
        int cornerRadius = width / 6;
        GradientDrawable roundedRectangle = new GradientDrawable();
        roundedRectangle.setCornerRadius(cornerRadius);
        roundedRectangle.setStroke(2, Color.WHITE);
        v.setBackground(roundedRectangle);
    }

}
