/*
 * Lets a user search customers from offline order-booking data, list the selected customer's
 * invoices with balances, and per invoice view, download or start a collection. Picking a customer
 * calls the balance-invoice service, whose reply is parsed into parallel invoice lists that build
 * one row per invoice. An invoice with no URL is first generated through a second service, and the
 * shared fields serviceCount and buttonClick tell the single delegate callback how to treat that
 * reply. PDFs are stored on external storage under KristabInvoices as customerCode_invoiceId.pdf,
 * which both viewing and downloading rely on.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.JsonServices.OrderBookingJsonData;
import com.dornetec.kristabApp.MethodInfos.BalanceInvoiceDetailsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GenerateInvoiceMethodInfo;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;
import com.dornetec.kristabApp.supportfiles.PdfDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailsClass extends Activity implements MethodExecutor.TaskDelegate {

    TextView topTitle;
    SearchView searchView;
    ListView listView;
    KCMListAdapter adapter;
    /**
     * Tells onTaskFisnishGettingData which request the reply answers: 0 for the invoice list, 1
     * for invoice generation.
     */
    int serviceCount = 0;
    String responseData = "";
    List<String> arrayList = new ArrayList<String>();
    /**
     * customerNamesArray and customerCodesArray are parallel: the code at index i belongs to the
     * name at index i, which is how a tapped name is turned back into a code.
     */
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerCodesArray = new ArrayList();
    /**
     * invoiceIDArray, balanceArray and invoiceUrlArray are parallel per-invoice lists, and row i
     * of the display reads index i from each.
     */
    ArrayList invoiceIDArray = new ArrayList();
    ArrayList balanceArray = new ArrayList();
    ArrayList invoiceUrlArray = new ArrayList();
    /**
     * Records which row button started a generate request: 0 means view after generation, 1 means
     * download.
     */
    int buttonClick = 0;
    String customersData = "";
    String selectedCustomerCode = "";
    String selectedCustomerName = "";
    String selectedInvoiceId = "";
    String totalBalanceAmount = "";
    String selectedLocationCode = "";
    String selectedLocationName = "";
    String selectedCustomerType = "";
    ToastClass toastClass = new ToastClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_menu_layout);
        ApplicaitonClass.crashlyticsLog("InvoiceDetailsClass", "onCreate", "");
        topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.invoicesTitle));
        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);

        OfflineFiles storeOfflineFiles = new OfflineFiles(InvoiceDetailsClass.this);
        customersData = storeOfflineFiles.getOrderBookingData();

        // The list and adapter are reset before searchViewObjects fills arrayList again.
        arrayList.clear();
        listView.setAdapter(null);
        searchViewObjects();
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.println(result);
        // Each service call sets serviceCount before executing, so the value here is the one set
        // by the most recent request.
        if (serviceCount == 0) {
            responseData = result;
            getInvoicesList(result);
        } else if (serviceCount == 1) {
            // Re-requests the invoice list after generation, which also resets serviceCount to 0
            // so the next reply is parsed as a list; the generate reply itself is passed as the
            // URL when downloading.
            getCustomerInvoiceSerivce();
            if (buttonClick == 0) {
                viewInvoice(selectedInvoiceId);
            } else if (buttonClick == 1) {
                downloadInvoice(result, selectedInvoiceId);
            }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getCustomerInvoiceSerivce() {
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Requests the balance invoices for the customer code picked in
        // collectCustomerCodeWithLocation, so that field must be set first.
        BalanceInvoiceDetailsMethodInfo balanceInvoiceDetailsMethodInfo = new BalanceInvoiceDetailsMethodInfo(selectedCustomerCode, "0");
        methodExecutor.execute(balanceInvoiceDetailsMethodInfo);
    }

    private void getInvoicesList(String response) {
        ApplicaitonClass.crashlyticsLog("InvoiceDetailsClass", "getInvoicesList", "");

        // The three lists are cleared together so their indexes stay aligned with the rows built
        // from them.
        invoiceIDArray.clear();
        balanceArray.clear();
        invoiceUrlArray.clear();

        OrderBookingDashboardServiceData orderBookingDashboardServiceData = new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.loadCustomerInvoices(response);

        invoiceIDArray.addAll(orderBookingDashboardServiceData.invoiceIdList);
        balanceArray.addAll(orderBookingDashboardServiceData.balanceAmountList);
        invoiceUrlArray.addAll(orderBookingDashboardServiceData.invoiceUrlArray);

        // An empty reply clears any rows from an earlier customer and shows the search area again,
        // so the old invoices are not left on screen.
        if (invoiceIDArray.size() == 0) {
            toastClass.ToastCalled(InvoiceDetailsClass.this, "No invoices for the selected customer");
            ((LinearLayout) findViewById(R.id.displayLayout)).removeAllViews();
            findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
        } else {
            topTitle.setText(selectedCustomerName + " - " + getResources().getString(R.string.invoicesTitle));
            displayInvoiceList();
        }
    }

    private void searchViewObjects() {
        ApplicaitonClass.crashlyticsLog("InvoiceDetailsClass", "searchViewObjects", "");

        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        // Parses the offline customer JSON loaded in onCreate into display names and codes.
        orderBookingJsonData.loadCustomerListForSearchInCollection(customersData);
        customerNamesArray.addAll(orderBookingJsonData.searchNamesList);
        customerCodesArray.addAll(orderBookingJsonData.searchCodesList);

        boolean showRightButton = false;
        // With no customers a single placeholder row is shown and showRightButton stays false;
        // tapping it finds no matching name, so no service is called.
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            showRightButton = true;
        } else {
            arrayList.add("NO DATA FOUND");
        }


        try {
            adapter = new KCMListAdapter(arrayList, showRightButton, 0);
            listView.setAdapter(adapter);
            findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters the adapter on each keystroke; an empty query hides the search
                    // layout again.
                    adapter.getFilter().filter(newText);
                    findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
                    if (newText.length() == 0) {
                        findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the adapter, so after filtering, position refers to the
                    // filtered list, not to customerNamesArray.
                    String selected = adapter.getItem(position);
                    collectCustomerCodeWithLocation(selected);
                    findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void collectCustomerCodeWithLocation(String _customerNamefinal) {
        ApplicaitonClass.crashlyticsLog("InvoiceDetailsClass", "collectCustomerCodeWithLocation", "");
        String[] seperatedString;
        try {
            // indexOf needs an exact string match; when none is found selectedCustomerCode keeps
            // its earlier value.
            int indexValue = customerNamesArray.indexOf(_customerNamefinal);
            if (indexValue != -1) {
                selectedCustomerCode = customerCodesArray.get(indexValue).toString();
            }

            if (selectedCustomerCode.length() != 0) {
                // The code is expected as "code-location" and the name as three lines
                // "name\nlocation\ntype"; for example "C01-L2" gives customer C01 and location L2.
                // A code without "-" or a name with fewer than three lines throws
                // ArrayIndexOutOfBoundsException, which the catch logs, and the service is not
                // called.
                seperatedString = selectedCustomerCode.split("-");
                selectedCustomerCode = seperatedString[0].trim();
                selectedLocationCode = seperatedString[1].trim();
                seperatedString = _customerNamefinal.split("\n");
                selectedCustomerName = seperatedString[0].trim();
                selectedLocationName = seperatedString[1].toString().trim();
                selectedCustomerType = seperatedString[2].trim();
                getCustomerInvoiceSerivce();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    private void displayInvoiceList() {

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.displayLayout);
        mainLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each row's buttons get id i so the click handlers can read back the row index into the
        // parallel lists.
        for (int i = 0; i < invoiceIDArray.size(); i++) {
            final View mainView = inflater.inflate(R.layout.invoices_row_layout, null);

            TextView t1 = (TextView) mainView.findViewById(R.id.titleTextView);
            t1.setText("Invoice  : " + invoiceIDArray.get(i).toString());

            TextView t2 = (TextView) mainView.findViewById(R.id.subTitleTextView);
            t2.setText("Balance amount  : " + balanceArray.get(i).toString());

            FontView iv = mainView.findViewById(R.id.fontButton1);
            // setId replaces the layout id of the button, which is why fontButton1 is looked up
            // before this call.
            iv.setId(i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontView iv1 = (FontView) view;
                    String invoiceId = invoiceIDArray.get(iv1.getId()).toString();
                    String invoiceURL = invoiceUrlArray.get(iv1.getId()).toString();
                    buttonClick = 0;
                    // An empty URL means the PDF is not generated yet, so the generate service
                    // runs and the view happens in the delegate callback.
                    if (invoiceURL.length() == 0) {
                        generateInvoiceService(invoiceId);
                    } else {
                        viewInvoice(invoiceId);
                    }
                }
            });

            FontView iv2 = mainView.findViewById(R.id.fontButton2);
            iv2.setId(i);
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontView iv2 = (FontView) view;
                    String invoiceId = invoiceIDArray.get(iv2.getId()).toString();
                    String invoiceURL = invoiceUrlArray.get(iv2.getId()).toString();
                    buttonClick = 1;
                    // Same choice as the view button, but buttonClick 1 makes the callback
                    // download using the generated reply as the URL.
                    if (invoiceURL.length() == 0) {
                        generateInvoiceService(invoiceId);
                    } else {
                        downloadInvoice(invoiceURL, invoiceId);
                    }
                }
            });
            mainView.findViewById(R.id.buttonLayout3).setVisibility(View.VISIBLE);
            FontView iv3 = mainView.findViewById(R.id.fontButton3);
            iv3.setId(i);
            iv3.setText(getResources().getString(R.string.icon_collection));
            iv3.setTextColor(getResources().getColor(R.color.redColor));
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontView iv3 = (FontView) view;
                    // Stores this row's balance for collectionIntent, which also sends the
                    // customer and location chosen earlier.
                    totalBalanceAmount = balanceArray.get(iv3.getId()).toString();
                    collectionIntent();
                }
            });
            // A one-pixel black view is added after each row as a divider.
            View lineView = new View(this);
            lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lineView.setBackgroundColor(Color.parseColor("#000000"));

            mainLayout.addView(mainView);
            mainLayout.addView(lineView);
        }
    }

    private void collectionIntent() {
        ApplicaitonClass.crashlyticsLog("InvoiceDetailsClass", "orderCollectionIntent", "");
        // Opens CollectionClass with the selected customer, location, type and the balance of the
        // tapped invoice.
        Intent act2 = new Intent(getApplicationContext(), CollectionClass.class);
        act2.putExtra("customerCode", selectedCustomerCode);
        act2.putExtra("customerName", selectedCustomerName);
        act2.putExtra("totalAmount", totalBalanceAmount);
        act2.putExtra("locationCode", selectedLocationCode);
        act2.putExtra("locationName", selectedLocationName);
        act2.putExtra("type", selectedCustomerType);
        startActivity(act2);
    }

    private void generateInvoiceService(String invoiceId) {
        // serviceCount and selectedInvoiceId must be set before execute so the callback knows the
        // reply is a generated invoice and which invoice it belongs to.
        serviceCount = 1;
        selectedInvoiceId = invoiceId;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        GenerateInvoiceMethodInfo generateInvoiceMethodInfo = new GenerateInvoiceMethodInfo(selectedCustomerCode, invoiceId);
        methodExecutor.execute(generateInvoiceMethodInfo);
    }

    private void downloadInvoice(String urlString, String invoiceId) {
        // Backslashes become forward slashes and double quotes are stripped, so a quoted reply
        // such as "a\b.pdf" becomes a/b.pdf.
        String url = urlString.replace("\\", "/");
        url = url.replace("\"", "");

        File extStore = Environment.getExternalStorageDirectory();
        // The local name customerCode_invoiceId.pdf is the same path viewInvoice checks, so
        // downloads and views match.
        File file = new File(extStore.getAbsolutePath() + "/KristabInvoices/" + selectedCustomerCode + "_" + invoiceId + ".pdf");

        // An existing file is not downloaded again; instead a content picker is opened on the
        // invoices folder if an app can handle it.
        if (file.exists()) {
            toastClass.ToastCalled(InvoiceDetailsClass.this, "Invoice is already downloaded please check invoices in File Manager/KristabInvoices folder");
            Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/KristabInvoices/");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(selectedUri, "*/*");
            if (intent.resolveActivityInfo(getPackageManager(), 0) != null) {
                startActivity(intent);
            } else {
                toastClass.ToastCalled(InvoiceDetailsClass.this, "Please install a File Manager.");
            }
        } else {
            // The URL and file name are passed as the first and second task parameters, matching
            // strings[0] and strings[1] in doInBackground.
            new DownloadFile().execute(url, selectedCustomerCode + "_" + invoiceId + ".pdf");
        }
    }

    /**
     * Runs the download off the main thread; results reach the user only through
     * messageDownloadedInvoice.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            ApplicaitonClass.crashlyticsLog("DownloadFile", "doInBackground", "");
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "KristabInvoices");
            // mkdir returns false when the folder already exists; the result is not checked, so an
            // existing folder is simply reused.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // A failure to create the empty file is logged and the download is still
                // attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            String message = PdfDownloader.downloadFile(fileUrl, pdfFile);
            // An empty message from PdfDownloader produces no toast.
            if (message.length() != 0) {
                messageDownloadedInvoice(message);
                System.out.println(message);
            }
            return null;
        }
    }

    private void messageDownloadedInvoice(final String message) {
        System.out.println(message);
        try {
            // doInBackground runs on a worker thread, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastClass.ToastCalled(getApplicationContext(), message);
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void viewInvoice(String invoiceId) {
        // Builds the same local path used by downloadInvoice; the intent is prepared first and
        // started only if that file exists.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/KristabInvoices/" + selectedCustomerCode + "_" + invoiceId + ".pdf");
        Uri path = Uri.fromFile(pdfFile);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        File extStore = Environment.getExternalStorageDirectory();
        File file = new File(extStore.getAbsolutePath() + "/KristabInvoices/" + selectedCustomerCode + "_" + invoiceId + ".pdf");

        if (file.exists()) {
            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                toastClass.ToastCalled(InvoiceDetailsClass.this, "No Application available to view PDF");
            }
        } else {
            // Viewing never downloads; the user must use the download button first.
            toastClass.ToastCalled(InvoiceDetailsClass.this, "Invoice is not downloaded please download now");
        }
    }

    public void submitOrderBooking(View v) {

    }
}
