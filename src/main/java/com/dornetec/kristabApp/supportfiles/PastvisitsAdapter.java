/*
 * Renders one row per past visit, showing status text, date and time, plus a set of icons that are
 * dimmed to 0.3 alpha or tinted according to the visit's status, sample, order, collection,
 * working-with and location fields. Tapping an enabled icon stores the row position in
 * selectedPosition and toggles an expanded area inside that row. One of four builders fills that
 * area: each reads the item at selectedPosition, parses its stored text through the shared
 * CustomerVisitsData and adds views, mostly built as ProductViewAdapter rows. The isOn flag and
 * belowLalyout belong to the adapter, not to a row, so open or closed state is shared across all
 * rows.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.JsonServices.CustomerVisitsData;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;

public class PastvisitsAdapter extends ArrayAdapter<PastvisitsModel> {

    Context context;
    ArrayList<PastvisitsModel> pastvisitList ;
    LayoutInflater inflater;
    /**
     * One parser instance serves every builder; each builder calls a parse method and then reads
     * the matching list field from it right after that call.
     */
    CustomerVisitsData customerVisitsData = new CustomerVisitsData();
    /**
     * Holds the last content area filled by createWorkingWithView; every click handler clears it
     * before toggling, and it stays null until that builder has run once.
     */
    LinearLayout belowLalyout;
    /**
     * Holds the position of the row whose icon was tapped last; the create builders read their
     * item from it instead of taking a parameter.
     */
    int selectedPosition = 0;
    /**
     * Set from outside this class; when false, every location icon is dimmed whatever the visit's
     * location status.
     */
    public boolean isCustomerMapped = false;
    /**
     * One toggle shared by all rows and all four icons: a tap closes the tapped row's content area
     * when this is true and opens one when it is false, so after opening row A, a tap in row B
     * clears B's area instead of filling it.
     */
    boolean isOn = false;

    public PastvisitsAdapter(Context context, ArrayList<PastvisitsModel> pastvisitList){
        super(context,0,pastvisitList);
        this.context = context;
        this.pastvisitList = pastvisitList ;
    }
    /**
     * Each call inflates a new row and ignores rowView, so alpha, ids and listeners set while
     * binding an earlier row cannot carry over into this one.
     */
    public View getView(final int position, View rowView, ViewGroup parent) {

        // The inflater is fetched once, on first use, and kept for later calls.
        if(inflater == null)
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.pastvisit_row_layout, parent, false);
        final PastvisitsModel pastvisitListdata = getItem(position);
        FontFlatIcon workingFont = (FontFlatIcon) convertView.findViewById(R.id.workingFont);
        FontFlatIcon sampleFont = (FontFlatIcon) convertView.findViewById(R.id.sampleFont);
        TextView productCountTextView = (TextView)convertView.findViewById(R.id.productCountTextView);
        final FontFlatIcon orderFont = (FontFlatIcon) convertView.findViewById(R.id.orderFont);
        final FontFlatIcon collectionFont = (FontFlatIcon) convertView.findViewById(R.id.collectionFont);
        TextView dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
        TextView timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
        TextView statusTextView = (TextView) convertView.findViewById(R.id.statusTextView);
        FontView upComingFilterButton = (FontView) convertView.findViewById(R.id.upComingFilterButton);
        FontView locationFont = (FontView) convertView.findViewById(R.id.locationFont);

        // Row position is stored as the view id so click handlers can find the item
        workingFont.setId(position);
        orderFont.setId(position);
        collectionFont.setId(position);

        statusTextView.setText(pastvisitListdata.getStatus());
        dateTextView.setText(pastvisitListdata.getDate());
        timeTextView.setText(pastvisitListdata.getTime());

        // statusId 1 colors the status green, 2 colorlight9 and 3 red; 0 and any other value keep
        // the layout's default color.
        if(pastvisitListdata.getStatusId() == 1){
            statusTextView.setTextColor(context.getResources().getColor(R.color.greenVisits));
        }else if(pastvisitListdata.getStatusId() == 3){
            statusTextView.setTextColor(context.getResources().getColor(R.color.redColor));
        }else   if(pastvisitListdata.getStatusId() == 2){
            statusTextView.setTextColor(context.getResources().getColor(R.color.colorlight9));
        }


        // The working icon is dimmed for statusId 0 or 3, or when the working-with text is empty;
        // its click listener further down is attached whenever that text is non-empty, even when
        // the icon is dimmed.
        if( pastvisitListdata.getStatusId() == 0 || pastvisitListdata.getStatusId() == 3 ) {
            workingFont.setAlpha((float) 0.3);
        }else if( pastvisitListdata.getWorkingStatus().length() == 0){
            workingFont.setAlpha((float) 0.3);
        }

        // Only statusId values other than 0 and 3 combined with issample() equal to 1 leave the
        // sample icon at full opacity; every other case dims it.
        if( pastvisitListdata.getStatusId() == 0 || pastvisitListdata.getStatusId() == 3 ) {
           sampleFont.setAlpha((float) 0.3);
        }else if(pastvisitListdata.issample() == 1){
            sampleFont.setVisibility(View.VISIBLE);
        }else{
            sampleFont.setAlpha((float) 0.3);
        }

        // statusId 3 shows a dimmed dash and skips setId; the listener further down is also
        // skipped for 3, so the count cannot be tapped then.
        if( pastvisitListdata.getStatusId() == 3 ) {
            productCountTextView.setText("-");
            productCountTextView.setAlpha((float) 0.3);
        }else{
            productCountTextView.setText(pastvisitListdata.getproductcount());
            productCountTextView.setId(position);
        }


        // statusId 0 swaps the time for the upcoming button.
        if(pastvisitListdata.getStatusId() == 0){
            timeTextView.setVisibility(View.GONE);
            upComingFilterButton.setVisibility(View.VISIBLE);
        }

        // Example: statusId 1, customer mapped and locationStatus 0 gives a red icon;
        // locationStatus values other than 0 or 1 keep the default color.
        if(pastvisitListdata.getStatusId() == 0 || pastvisitListdata.getStatusId() == 3 ){
            locationFont.setAlpha((float) 0.3);
        }else if(isCustomerMapped == false) {
            locationFont.setAlpha((float) 0.3);
        }else {
            if (pastvisitListdata.getLocationStatus() == 1) {
                locationFont.setTextColor(context.getResources().getColor(R.color.french_blue));

            } else if (pastvisitListdata.getLocationStatus() == 0) {
                locationFont.setTextColor(context.getResources().getColor(R.color.redColor));

            }
        }


        final View linebelow = convertView.findViewById(R.id.linebelow);
        final LinearLayout contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);

        // An empty isorder() dims the order icon and attaches no listener. Otherwise the product
        // count is matched, ignoring case, against "01", "02" and "03" to pick a tint, and any
        // other value keeps the default color.
        if(pastvisitListdata.isorder().length() == 0){
            orderFont.setAlpha((float) 0.3);
        }else {
            if (pastvisitListdata.getproductcount().equalsIgnoreCase("01")) {
                orderFont.setTextColor(context.getResources().getColor(R.color.colorlight6));
            } else if (pastvisitListdata.getproductcount().equalsIgnoreCase("02")) {
                orderFont.setTextColor(context.getResources().getColor(R.color.redColor));
            } else if (pastvisitListdata.getproductcount().equalsIgnoreCase("03")) {
                orderFont.setTextColor(context.getResources().getColor(R.color.colorlightreport));
            }

            // Clears belowLalyout, then toggles: closing empties this row's contentLayout, and
            // opening shows the separator line and fills the area with order views. The other
            // three listeners follow the same steps with their own builder.
            orderFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontFlatIcon textView = (FontFlatIcon) v;
                    selectedPosition = textView.getId();
                    linebelow.setVisibility(View.GONE);

                    if (belowLalyout != null) {
                        belowLalyout.removeAllViews();
                    }

                    if (isOn == true) {
                        contentLayout.removeAllViews();
                        isOn = false;
                    } else {
                        linebelow.setVisibility(View.VISIBLE);
                        createOrdersView(contentLayout);
                        isOn = true;
                    }
                }
            });
        }



        // An empty iscollection() dims the icon and leaves it without a listener.
        if(pastvisitListdata.iscollection().length() == 0){
            collectionFont.setAlpha((float) 0.3);
        }else {
            collectionFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontFlatIcon textView = (FontFlatIcon) v;
                    selectedPosition = textView.getId();
                    linebelow.setVisibility(View.GONE);

                    if (belowLalyout != null) {
                        belowLalyout.removeAllViews();
                    }

                    if (isOn == true) {
                        contentLayout.removeAllViews();
                        isOn = false;
                    } else {
                        linebelow.setVisibility(View.VISIBLE);
                        createCollectionView(contentLayout);
                        isOn = true;
                    }
                }
            });
        }

        if( pastvisitListdata.getStatusId() != 3 ) {
            productCountTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    selectedPosition = textView.getId();
                    linebelow.setVisibility(View.GONE);

                    if (belowLalyout != null) {
                        belowLalyout.removeAllViews();
                    }

                    if (isOn == true) {
                        contentLayout.removeAllViews();
                        isOn = false;
                    } else {
                        linebelow.setVisibility(View.VISIBLE);
                        createProductView(contentLayout);
                        isOn = true;
                    }
                }
            });
        }

        if( pastvisitListdata.getWorkingStatus().length() != 0){
            workingFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    selectedPosition = textView.getId();
                    linebelow.setVisibility(View.GONE);

                    if (belowLalyout != null) {
                        belowLalyout.removeAllViews();
                    }

                    if (isOn == true) {
                        contentLayout.removeAllViews();
                        isOn = false;
                    } else {
                        linebelow.setVisibility(View.VISIBLE);
                        createWorkingWithView(contentLayout);
                        isOn = true;
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * This is the only builder that records its target in belowLalyout, so only its content is
     * cleared by the next tap on any row. It inflates the detail layout with no parent, reveals
     * just the working-with section and sets its text from the selected item.
     */
    private void createWorkingWithView(LinearLayout lalyoutContent) {

        lalyoutContent.removeAllViews();
        belowLalyout = lalyoutContent ;

        final PastvisitsModel pastvisitListdata = getItem(selectedPosition);
        String  workingWith = pastvisitListdata.getWorkingStatus();
        customerVisitsData.getProductDetails(pastvisitListdata.getproductData());
        ArrayList<ProductViewModel> productModelList = customerVisitsData.productModelList;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View layoutView = inflater.inflate( R.layout.pastvisit_detail_layout, null );
        layoutView.findViewById(R.id.workingwithLayout).setVisibility(View.VISIBLE);

        TextView workingTextView = (TextView)layoutView.findViewById(R.id.workingTextView);
        workingTextView.setText(workingWith);

        lalyoutContent.addView(layoutView);

    }

    /**
     * Parses the selected item's product text and adds one mode 1 ProductViewAdapter row per
     * parsed product; an empty list adds nothing. The content layout is passed as rowView, which
     * that adapter ignores, and the parent passed is null.
     */
    private void createProductView(LinearLayout lalyoutContent) {

        lalyoutContent.removeAllViews();

        final PastvisitsModel pastvisitListdata = getItem(selectedPosition);
        customerVisitsData.getProductDetails(pastvisitListdata.getproductData());
        ArrayList<ProductViewModel> productModelList = customerVisitsData.productModelList;
        ProductViewAdapter productViewAdapter = new ProductViewAdapter(context, productModelList, 1);

        for(int i = 0; i< productModelList.size(); i++){
            lalyoutContent.addView(productViewAdapter.getView(i,  lalyoutContent, null));
        }

    }

    private void createOrdersView(LinearLayout lalyoutContent) {

        lalyoutContent.removeAllViews();
        final PastvisitsModel pastvisitListdata = getItem(selectedPosition);

        // First pass with an empty id collects the order ids
        customerVisitsData.getOrderDetails(pastvisitListdata.getOrdersData(), "");
        ArrayList orderIdList = customerVisitsData.orderIdsList;

        // Example: ids A and B give two blocks, each from its own parse and its own fresh adapter,
        // whose selectedOrderId starts empty; mode 2 ignores the position i passed to it.
        for(int i=0; i< orderIdList.size(); i++){
            customerVisitsData.getOrderDetails(pastvisitListdata.getOrdersData(), orderIdList.get(i).toString());
            ArrayList<ProductViewModel> productModelList = customerVisitsData.orderDataList;
            ProductViewAdapter productViewAdapter = new ProductViewAdapter(context, productModelList, 2);
            lalyoutContent.addView(productViewAdapter.getView(i,  lalyoutContent, null));

        }

    }

    /**
     * Follows the same pattern as createProductView, using the collection text and mode 3, with
     * one row per parsed collection entry.
     */
    private void createCollectionView(LinearLayout lalyoutContent) {

        lalyoutContent.removeAllViews();
        final PastvisitsModel pastvisitListdata = getItem(selectedPosition);
        customerVisitsData.getCollectionDetails(pastvisitListdata.getCollectionsData());
        ArrayList<ProductViewModel> productModelList = customerVisitsData.collectionList;
        ProductViewAdapter productViewAdapter = new ProductViewAdapter(context, productModelList, 3);

        for(int i = 0; i< productModelList.size(); i++){
            lalyoutContent.addView(productViewAdapter.getView(i,  lalyoutContent, null));
        }

    }

}
