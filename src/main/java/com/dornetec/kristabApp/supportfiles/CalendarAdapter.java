package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month grid cells: the day number, and a hidden R.id.calendarHiddenDate text holding the date as
 * dd-MM-yyyy for the tap handlers. Holidays ("H") and saved dates ("S") of the shown month are
 * coloured as the tap handlers colour them; today's cell, if unmarked, is highlighted and kept in
 * selectedView.
 */
public class CalendarAdapter extends ArrayAdapter<Date> {

    /**
     * Today's cell, when today is in the shown month.
     */
    public View selectedView;
    private Calendar currentDate;
    private List<MTPModelObjects> allEvents;
    private int todaysYear;
    private int todaysMonth;
    private int todaysDay;
    private SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /**
     * todaysMonth is 1-12.
     */
    public CalendarAdapter(Context context, List<Date> monthlyDates, Calendar currentDate, List<MTPModelObjects> allEvents, int todaysYear, int todaysMonth, int todaysDay) {
        super(context, 0, monthlyDates);
        this.currentDate = currentDate;
        this.allEvents = allEvents;
        this.todaysYear = todaysYear;
        this.todaysMonth = todaysMonth;
        this.todaysDay = todaysDay;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        Date cellDate = getItem(position);
        Calendar dateCal = Calendar.getInstance(Locale.ENGLISH);
        dateCal.setTime(cellDate);
        int day = dateCal.get(Calendar.DAY_OF_MONTH);
        int month = dateCal.get(Calendar.MONTH);
        int year = dateCal.get(Calendar.YEAR);
        String dateText = formatter.format(cellDate);

        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        TextView dayText = new TextView(context);
        dayText.setGravity(Gravity.CENTER);
        dayText.setText(String.valueOf(day));
        cell.addView(dayText);
        TextView hiddenDate = new TextView(context);
        hiddenDate.setId(R.id.calendarHiddenDate);
        hiddenDate.setText(dateText);
        hiddenDate.setVisibility(View.GONE);
        cell.addView(hiddenDate);

        if (month != currentDate.get(Calendar.MONTH) || year != currentDate.get(Calendar.YEAR)) {
            dayText.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
            return cell;
        }
        dayText.setTextColor(context.getResources().getColor(R.color.colorBlack));
        for (MTPModelObjects event : allEvents) {
            if (event.getDate() != null && formatter.format(event.getDate()).equals(dateText)) {
                int color = event.getType().equals("H") ? R.color.colorlightcollection : R.color.colorbg2;
                cell.setBackgroundColor(context.getResources().getColor(color));
                return cell;
            }
        }
        // A marked today keeps its mark and, like the tap handlers' marked cells, is not selectedView.
        if (day == todaysDay && month + 1 == todaysMonth && year == todaysYear) {
            cell.setBackgroundColor(context.getResources().getColor(R.color.colorlight12));
            selectedView = cell;
        }
        return cell;
    }
}
