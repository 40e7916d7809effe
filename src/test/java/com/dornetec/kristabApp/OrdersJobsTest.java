package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import device.Device;

/** J35-J45: orders, invoices, collections and secondary sales of orep1 (rep) and omgr1 (manager), seed-orders.json. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private static Device loginAs(String user, String password, String... steps) {
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("type LoginED " + user);
        d.run("type PasswordED " + password);
        d.run("tap loginButton");
        d.run("dialog HQ");
        for (String step : steps) {
            d.run(step);
        }
        return d;
    }

    // The app keeps a typed number when its field loses focus, as on a device.
    private static void typeInto(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    private static List<EditText> fields(View v, List<EditText> found) {
        if (v instanceof EditText) {
            found.add((EditText) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            fields(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    private static List<EditText> fields(Device d, int layout) {
        return fields(d.activity().findViewById(layout), new ArrayList<>());
    }

    // SecondarySalesClass numbers its spinners 1 (stockist), 2 (month) and 3 (year) in place of their ids.
    private static String pickStockistMonth(Device d, String year, String month) {
        d.run("pick #3 " + year);
        d.run("pick #2 " + month);
        return d.run("pick #1 Orbit Pharma Distributors");
    }

    @Test
    public void j35TheRepBooksAnOrderAndFindsItOnTheDashboard() {
        Device d = loginAs("orep1", "orep123", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done", "pick spinnerOrderType Chemist",
                "pick spinnerStockistHQ Pune", "pick spinnerLocation Kothrud", "pick spinnerCustomerType Om Medicals", "pick spinnerSupplierType Stockist",
                "pick spinnerHQStockist Orbit Pharma Distributors", "tap inputFormButton", "dialog NO", "dialog positive");
        typeInto(fields(d, R.id.listView).get(0), "3");
        assertTrue(d.run("tap Preview").contains("TextView \"630.00\""));
        for (String step : new String[] {"tap deliveryAddressButton", "dialog 3 Paud Road, Kothrud", "dialog Done", "tap Confirm", "tap submitOrderButton"}) {
            d.run(step);
        }
        assertTrue(d.run("dialog YES").contains("Do you want to perform collection?"));
        d.run("dialog NO");
        String dashboard = d.run("tap orderbookingLayout");
        assertTrue(dashboard, dashboard.contains("Om Medicals | Order ID - OB") && dashboard.contains("Booked"));
    }

    @Test
    public void j37TheRepSubmitsABookedOrder() {
        Device d = loginAs("orep1", "orep123", "tap Final Order Book");
        String order = d.run("pick listView OO3");
        assertTrue(order, order.contains("TextView \"Cardiozen 10mg\"") && order.contains("EditText \"6\""));
        d.run("tap Approve");
        String after = d.run("dialog Do it");
        assertTrue(after, after.contains("toast: Submitted successfully.") && !after.contains("OO3"));
    }

    @Test
    public void j38TheManagerApprovesATeamOrder() {
        Device d = loginAs("omgr1", "omgr123");
        String list = d.run("tap Order");
        assertTrue(list, list.contains("orderIDTextView FonTextViewRegular \"Order ID - OO1\"") && list.contains("\"Omkar Pawar\""));
        d.run("tap Edit");
        d.run("tap Approve");
        assertTrue(d.run("dialog Do it").contains("toast: Submitted successfully."));
        assertTrue(!d.run("screen").contains("Order ID - OO1"));
    }

    @Test
    public void j39TheRepDeliversPartOfAnApprovedOrder() {
        Device d = loginAs("orep1", "orep123", "tap Pending Orders", "tap ✔");
        for (EditText f : fields(d, R.id.listOfProductLayout)) {
            if ("QTY".equals(String.valueOf(f.getHint())) && f.getId() == 0) {
                typeInto(f, "4");
            }
        }
        d.run("type deliveredNameEditText Ramesh");
        d.run("tap submitButton");
        String after = d.run("dialog Yes");
        assertTrue(after, after.contains("subTitleTextView TextView \"Order ID - OO2\""));
        d.run("back");
        String status = d.run("tap Order Status");
        assertTrue(status, status.contains("\"Order ID - OO2\"\n      subsubTitleTextView TextView \"DC Status : Partially Delivered\""));
    }

    @Test
    public void j40TheRepSeesEachOrdersDeliveryAndInvoiceState() {
        String screen = loginAs("orep1", "orep123").run("tap Order Status");
        assertTrue(screen, screen.contains("subTitleTextView TextView \"Order ID - OO1\"") && screen.contains("\"Invoice Status : Invoiced (OINV01)\""));
    }

    @Test
    public void j41TheRepDownloadsAnInvoicePdfFromTheServer() throws Exception {
        Device d = loginAs("orep1", "orep123", "tap Invoices");
        String invoices = d.run("pick listView Om Medicals");
        assertTrue(invoices, invoices.contains("\"Invoice  : OINV01\""));
        assertTrue(d.run("tap ⬇").contains("toast: Downloaded successfully"));
        File pdf = new File(Environment.getExternalStorageDirectory(), "KristabInvoices/OC01_OINV01.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    @Test
    public void j42TheRepSeesStockAndSchemes() {
        Device d = loginAs("orep1", "orep123");
        String stock = d.run("tap Stock");
        assertTrue(stock, stock.contains("TextView \"Cardiozen 5mg\"\n    TextView \"120.50\"\n    TextView \"500\""));
        d.run("back");
        assertTrue(d.run("tap Schemes").contains("TextView \"Cardiozen 5mg\""));
    }

    @Test
    public void j43TheRepCollectsAChequeAndSeesItListed() {
        Device d = loginAs("orep1", "orep123", "tap collectionLayout", "tap New", "dialog By Search", "dialog Done", "pick listView Orbit Pharma",
                "tap chequeButton", "type amountEditText 1500", "type checkNumberEditText 556677", "tap checkDateButton", "dialog positive",
                "tap bankSelectionButton", "dialog HDFC Bank");
        String list = d.run("tap submitRequestButton");
        assertTrue(list, list.contains("Orbit Pharma Distributors | Payment ID : K") && list.contains("Cheque : 556677 / Amount : 1500"));
    }

    @Test
    public void j43ACollectionNeedsAnAmountAndAValidCheque() {
        Device d = loginAs("orep1", "orep123", "tap collectionLayout", "tap New", "dialog By Search", "dialog Done", "pick listView Om Medicals", "tap chequeButton");
        assertTrue(d.run("tap submitRequestButton").contains("toast: Enter Amount"));
        d.run("type amountEditText 900");
        d.run("type checkNumberEditText 123");
        assertTrue(d.run("tap submitRequestButton").contains("toast: Cheque Number is not valid"));
        d.run("type checkNumberEditText 123456");
        assertTrue(d.run("tap submitRequestButton").contains("toast: Enter Cheque Date"));
        assertEquals(CollectionClass.class, d.activity().getClass());
    }

    @Test
    public void j45TheRepEntersClosingStockAndTheServerKeepsIt() {
        String month = String.valueOf(java.time.LocalDate.now().getMonthValue()), year = String.valueOf(java.time.LocalDate.now().getYear());
        Device d = loginAs("orep1", "orep123", "tap Secondary Sales");
        pickStockistMonth(d, year, month);
        typeInto(fields(d, R.id.stockistDataLayout).get(0), "42");
        d.run("tap Load All");
        d.run("tap Submit");
        assertTrue(d.activity() instanceof HomeClass);
        d.run("tap Secondary Sales");
        String again = pickStockistMonth(d, year, month);
        assertTrue(again, again.contains("Last updated by Omkar Pawar") && again.contains("TextView \"120.50\"\n    TextView \"42\""));
    }
}
