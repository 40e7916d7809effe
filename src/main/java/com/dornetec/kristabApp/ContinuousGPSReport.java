/*
 * Shows the GPS points recorded for one day, on a map and, on request, as a table. Each resume and
 * each date picked in the dialog sends a GetContiniousGPSMethodInfo request through
 * MethodExecutor. The delegate callback parses the result into continiousGPSJsonData and asks for
 * the map asynchronously, and onMapReady then draws markers and a route. The report button builds
 * its rows from the same parsed data, so it always reflects the most recent completed fetch. The
 * parsed lists are read together by index up to latitudeList.size(), so each list needs at least
 * that many entries.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.dornetec.kristabApp.JsonServices.ContiniousGPSJsonData;
import com.dornetec.kristabApp.MethodInfos.GetContiniousGPSMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.Calendar;

public class ContinuousGPSReport extends Activity implements MethodExecutor.TaskDelegate,
        OnMapReadyCallback
{
    /**
     * Date string sent with each request: onResume sets it to today, and showDate sets it to the
     * picked day.
     */
    String selectedReportsDate = "";
    ToastClass toastClass = new ToastClass();
    private GoogleMap map;

    /**
     * Null until the first result arrives, which is the case the report button checks for; every
     * later result replaces it.
     */
    ContiniousGPSJsonData continiousGPSJsonData;
    private Calendar calendar;
    /**
     * Initial selection for the date picker, set once to today in onCreate; picking a date does
     * not change them.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.continious_gps_report);

        TextView TopTitle=(TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.GPSHistoryTitle));

        // The first top-bar button opens the table report.
        FontView fontView = (FontView)findViewById(R.id.topRightButton);
        fontView.setVisibility(View.VISIBLE);
        fontView.setText(getResources().getString(R.string.icon_reports));
        fontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createReportForContiniousGPS();
            }
        });

        // The second top-bar button opens the date picker.
        FontView fontView1 = (FontView)findViewById(R.id.topRightButton1);
        fontView1.setVisibility(View.VISIBLE);
        fontView1.setText(getResources().getString(R.string.icon_calender));
        fontView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(view);
            }
        });

        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onResume() {
        // Every resume resets the report to today and fetches again, so a date picked earlier
        // is replaced when the activity returns to the front.
        selectedReportsDate = URLClass.getTodayDateInString();
        getServiceMethodInfo();
        super.onResume();
    }

    //******* Call back method for results ********
    private void getServiceMethodInfo()
    {
        // A new executor is created for each request, and its result comes back through
        // onTaskFisnishGettingData because this activity is set as the delegate.
        MethodExecutor methodExec = new MethodExecutor(this);
        methodExec.setDelegate(this);
        GetContiniousGPSMethodInfo methodInfo = new GetContiniousGPSMethodInfo(selectedReportsDate);
        methodExec.execute(methodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.println(result);
        readResultFromService(result);
    }

    /**
     * Does nothing, so whatever map and data were loaded before stay on screen.
     */
    @Override
    public void onTaskNoInternetConnection(String failedMethod, String inputParam) {

    }

    private void readResultFromService(String result)
    {
        // A fresh object is used for each result so lists from a previous date are not mixed in.
        continiousGPSJsonData = new ContiniousGPSJsonData();
        continiousGPSJsonData.loadCoordinatesData(result);
        loadMapNow();
    }
    //******* ends here *********

    private void loadMapNow()
    {
        // Clears the previous day's markers and route, and nulls the map so directionsCoordinates
        // draws nothing until onMapReady assigns it again.
        if(map != null){
            map.clear();
            map = null;
        }
        // Shows the map again, since the table report may have hidden it.
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        directionsCoordinates();
    }

    // Places a marker for each recorded point and draws the route between them
    private void directionsCoordinates()
    {
        if(map != null)
        {
           if(continiousGPSJsonData != null){
               LatLng markerPoint;
               MarkerOptions markOpt;
               BitmapDescriptor markerIcon;
               String markerTitle;
               IconGenerator iconFactory;
               // If neither fine nor coarse location permission is granted, nothing is drawn.
               if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                       != PackageManager.PERMISSION_GRANTED &&
                       ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                               != PackageManager.PERMISSION_GRANTED)
               {
                   return;
               }

               for(int i =0 ; i< continiousGPSJsonData.latitudeList.size(); i++)
               {
                   markerPoint = new LatLng(
                           Double.parseDouble(continiousGPSJsonData.latitudeList.get(i).toString()),
                           Double.parseDouble(continiousGPSJsonData.longitudeList.get(i).toString())
                   );

                   // The camera moves to each point in turn at zoom 10, so it ends up centred on
                   // the last point.
                   map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 10));
                   // The generator's anchor is passed to the marker so the bubble's tip sits on
                   // the point.
                   iconFactory = new IconGenerator(ContinuousGPSReport.this);
                   markerIcon = BitmapDescriptorFactory.fromBitmap(
                           iconFactory.makeIcon(continiousGPSJsonData.titleList.get(i).toString()));
                   markerTitle = continiousGPSJsonData.titleList.get(i).toString();
                   // Each marker's info window shows that point's accuracy and time.
                   String snipetText = "Accuracy: " + continiousGPSJsonData.accuracyList.get(i).toString() + ", Time: " +
                           continiousGPSJsonData.locationTimeList.get(i).toString();

                   markOpt = new MarkerOptions().
                           position(markerPoint).title(markerTitle).snippet(snipetText).icon(markerIcon).
                           anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());
                   map.addMarker(markOpt);
                   addPolyLinesOnMap();
               }
           }
        }
    }

    private void addPolyLinesOnMap()
    {
        // Builds one line through every parsed point, in list order, whatever index the caller is
        // on.
        PolylineOptions options = new PolylineOptions();
        for(int j = 0; j < continiousGPSJsonData.latitudeList.size(); j++)
        {
            options.add(new LatLng(Double.parseDouble(continiousGPSJsonData.latitudeList.get(j).toString()),
                    Double.parseDouble(continiousGPSJsonData.longitudeList.get(j).toString())));
        }

        // The line is 5 pixels wide and blue, and it is geodesic, so segments follow the earth's
        // curvature.
        options.width(5);
        options.color(Color.BLUE);
        options.geodesic(true);
        map.addPolyline(options);
    }

    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("ContinuousGPSReport", "setDate", "");
        // The activity calls onCreateDialog for id 999 the first time and reuses that dialog
        // afterwards, so the last picked date stays selected.
        showDialog(999);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("ContinuousGPSReport", "onCreateDialog", "");
        if (id == 999) {
            DatePickerDialog dateDilaog = new DatePickerDialog(this, myDateListener, year, month, day);
            try{
                // Blocks choosing future days; if this fails, the exception is logged and the
                // dialog is still returned.
                dateDilaog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }catch (Exception ex){
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
            return dateDilaog;
        }
        // Any other id gets no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                    ApplicaitonClass.crashlyticsLog("ContinuousGPSReport", "myDateListener", "");
                    // Adds 1 because the picker's month is zero-based, so index 2 becomes month 3.
                    showDate(selectedYear, selectedMonth+1, selectedDay);
                }
            };

    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("ContinuousGPSReport", "showDate", "");
        // Joins the parts as year-month-day with no zero padding: month 3 and day 5 give the tail
        // "-3-5".
        selectedReportsDate= new StringBuilder().append(year).append("-")
                .append(month).append("-").append(day)+"";
        // Fetches again straight away, which reloads the map for the new day.
        getServiceMethodInfo();
    }

    private void createReportForContiniousGPS() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.reportListLayout);
        mainLalyout.setVisibility(View.VISIBLE);
        // Clears earlier rows so repeated taps do not stack copies of the table.
        mainLalyout.removeAllViews();
        // Before any result has arrived, only a toast is shown and the empty table area stays
        // visible.
        if(continiousGPSJsonData ==null){
            toastClass.ToastCalled(this, "No Record Found");
        }else{
            // The header row is added, and the map hidden, only when there are more than two
            // points; with fewer, the rows appear while the map stays shown.
            if(continiousGPSJsonData.latitudeList.size() > 2)
            {
                findViewById(R.id.showMapLayout).setVisibility(View.GONE);
                // The header reuses the row layout and only recolours the default texts it already
                // holds.
                View mainView = inflater.inflate(R.layout.gps_report_row_layout, null);
                mainLalyout.addView(mainView);
                FonTextViewRegular snoLabel = (FonTextViewRegular)mainView.findViewById(R.id.snoLabel);
                snoLabel.setTextColor(getResources().getColor(R.color.colorTopBar));
                FonTextViewRegular timeLabel = (FonTextViewRegular)mainView.findViewById(R.id.timeLabel);
                timeLabel.setTextColor(getResources().getColor(R.color.colorTopBar));
                FonTextViewRegular accuracyLabel = (FonTextViewRegular)mainView.findViewById(R.id.accuracyLabel);
                accuracyLabel.setTextColor(getResources().getColor(R.color.colorTopBar));
                FonTextViewRegular distanceLabel = (FonTextViewRegular)mainView.findViewById(R.id.distanceLabel);
                distanceLabel.setTextColor(getResources().getColor(R.color.colorTopBar));
                // The distance column stays hidden in the header and in every row.
                distanceLabel.setVisibility(View.GONE);

                View dividerView = new View(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                dividerView.setLayoutParams(lp);
                // A 1-pixel black divider goes under the header.
                dividerView.setBackgroundColor(Color.parseColor("#000000"));
                mainLalyout.addView(dividerView);
            }


            // One row per point, numbered from 1, showing its time and accuracy.
            for (int i = 0; i < continiousGPSJsonData.latitudeList.size(); i++)
            {
                View mainView = inflater.inflate(R.layout.gps_report_row_layout, null);
                FonTextViewRegular snoLabel = (FonTextViewRegular)mainView.findViewById(R.id.snoLabel);
                snoLabel.setText(((i+1))+"");
                FonTextViewRegular timeLabel = (FonTextViewRegular 	)mainView.findViewById(R.id.timeLabel);
                timeLabel.setText(continiousGPSJsonData.locationTimeList.get(i).toString());
                FonTextViewRegular accuracyLabel = (FonTextViewRegular)mainView.findViewById(R.id.accuracyLabel);
                accuracyLabel.setText(continiousGPSJsonData.accuracyList.get(i).toString());
                FonTextViewRegular distanceLabel = (FonTextViewRegular)mainView.findViewById(R.id.distanceLabel);
                // Fixed placeholder text, in a column that is hidden anyway.
                distanceLabel.setText("100");
                distanceLabel.setVisibility(View.GONE);

                mainLalyout.addView(mainView);
                View dividerView = new View(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                dividerView.setLayoutParams(lp);
                dividerView.setBackgroundColor(Color.parseColor("#000000"));
                // Each row gets its own 1-pixel divider below it.
                mainLalyout.addView(dividerView);
            }
        }
    }

}
