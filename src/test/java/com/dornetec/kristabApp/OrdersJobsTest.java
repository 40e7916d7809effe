package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import device.Device;

/**
 * Orders, invoices, collections, secondary sales and the rep's projection of orep1 (rep) and omgr1 (manager),
 * odrep1 (orders), odrep2 (collections), odrep3 (discounts off), seed-orders.json.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private static Device loginAs(String user, String password, String... steps) {
        Device d = TestServer.loginAs(user, password, "dialog HQ");
        for (String step : steps) {
            d.run(step);
        }
        return d;
    }

    // SecondarySalesClass numbers its spinners 1 (stockist), 2 (month) and 3 (year) in place of their ids.
    private static String pickStockistMonth(Device d, String year, String month) {
        d.run("pick #3 " + year);
        d.run("pick #2 " + month);
        return d.run("pick #1 Orbit Pharma Distributors");
    }

    @Test
    public void theRepBooksAnOrderAndFindsItOnTheDashboard() {
        Device d = loginAs("orep1", "orep123", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done", "pick spinnerOrderType Chemist",
                "pick spinnerStockistHQ Pune", "pick spinnerLocation Kothrud", "pick spinnerCustomerType Om Medicals", "pick spinnerSupplierType Stockist",
                "pick spinnerHQStockist Orbit Pharma Distributors", "tap inputFormButton", "dialog NO", "dialog positive", "type listView[0]/0 3");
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
    public void anOrderBookedOfflineIsSentOnceFromPendingOrders() {
        Device d = loginAs("odrep1", "odrep123", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done", "pick spinnerOrderType Chemist",
                "pick spinnerStockistHQ Pune", "pick spinnerLocation Kothrud", "pick spinnerCustomerType Oak Medicals", "pick spinnerSupplierType Stockist",
                "pick spinnerHQStockist Onyx Distributors", "tap inputFormButton", "dialog NO", "dialog positive", "type listView[0]/0 3", "tap Preview",
                "tap deliveryAddressButton", "dialog 8 Paud Road, Kothrud", "dialog Done", "tap Confirm", "tap submitOrderButton", "network off", "dialog YES",
                "dialog NO", "network on", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done", "tap Pending Orders");
        assertTrue(d.run("tap Oak Medicals").contains("TextView \"3 (210.00)\""));
        assertTrue(!d.run("tap Submit").contains("Oak Medicals"));
        d.run("back");
        d.run("back");
        String orders = d.run("tap orderbookingLayout");
        assertEquals(orders, 1, orders.split("Oak Medicals \\| Order ID - OB[0-9]+ \\| Onyx Distributors \\| Booked", -1).length - 1);
    }

    @Test
    public void theRepSubmitsABookedOrder() {
        Device d = loginAs("orep1", "orep123", "tap Final Order Book");
        String order = d.run("pick listView OO3");
        assertTrue(order, order.contains("TextView \"Cardiozen 10mg\"") && order.contains("EditText \"6\""));
        d.run("tap Approve");
        String after = d.run("dialog Do it");
        assertTrue(after, after.contains("toast: Submitted successfully.") && !after.contains("OO3"));
    }

    @Test
    public void withDiscountsOffTheSubmittedOrderKeepsItsLines() throws Exception {
        // odrep3 (seed-orders.json) has the Discount config off; ODO3 holds 4 of Cardiozen 5mg.
        loginAs("odrep3", "odrep345", "tap Final Order Book", "pick listView ODO3", "tap Approve", "dialog Do it");
        JSONArray orders = new JSONArray(TestServer.start().table("orders"));
        String lines = "";
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).optString("OrderId").equals("ODO3")) lines = orders.getJSONObject(i).optJSONArray("Products").toString();
        }
        assertTrue(lines, lines.contains("\"SKUCode\":\"P001\"") && lines.contains("\"OrderQuantity\":\"4\""));
    }

    @Test
    public void aSubmittedOrderCarriesTheRequestForMoreDiscount() throws Exception {
        // ODO4 (seed-orders.json): odrep1's booked order, booked without the discount approval flag.
        loginAs("odrep1", "odrep123", "tap Final Order Book", "pick listView ODO4", "tap Request for more discount", "tap Approve", "dialog Do it");
        JSONArray orders = new JSONArray(TestServer.start().table("orders"));
        String flag = null;
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).optString("OrderId").equals("ODO4")) flag = orders.getJSONObject(i).optString("IsDiscountApproval");
        }
        assertEquals("1", flag);
    }

    @Test
    public void theManagerApprovesOneDiscountOrderAndRejectsAnother() {
        Device d = loginAs("omgr1", "omgr123", "tap Order");
        String discount = d.run("tap Discount Orders");
        assertTrue(discount, discount.contains("\"Order ID - OO4\"") && discount.contains("\"Order ID - OO5\"") && !discount.contains("\"Order ID - OO1\""));
        d.run("tap Approve");
        assertTrue(d.run("dialog Do it").contains("toast: Order OO4 Approved"));
        d.run("tap Discount Orders");
        d.run("tap Reject");
        d.run("dialog Wrong quantity");
        d.run("dialog Done");
        assertTrue(d.run("dialog Do it").contains("toast: Order OO5 Rejected"));
        String left = d.run("tap Discount Orders");
        assertTrue(left, !left.contains("Order ID - OO4") && !left.contains("Order ID - OO5"));
    }

    @Test
    public void anApprovalAfterARejectionCarriesNoReason() throws Exception {
        // OA1 and OA2 (seed-orders.json): oamgr1's two discount orders; the first Reject and then the first Approve.
        Device d = loginAs("oamgr1", "oamgr123", "tap Order", "tap Discount Orders", "tap Reject", "dialog Wrong quantity", "dialog Done", "dialog Do it",
                "tap Discount Orders", "tap Approve");
        assertTrue(d.run("dialog Do it").contains("toast: Order OA2 Approved"));
        JSONArray stored = new JSONArray(TestServer.start().table("orders"));
        String reason = null;
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).optString("OrderId").equals("OA2")) reason = stored.getJSONObject(i).optString("Reason");
        }
        assertEquals("", reason);
    }

    @Test
    public void theRepDeliversOnlyTheFreeQuantity() {
        // QTY is left empty; FREE QTY comes filled with the order's 2.
        Device d = loginAs("odrep1", "odrep123", "tap Pending Orders", "tap ✔", "type deliveredNameEditText Ramesh", "tap submitButton", "dialog Yes", "back");
        String status = d.run("tap Order Status");
        assertTrue(status, status.contains("\"Order ID - ODO1\"\n      subsubTitleTextView TextView \"DC Status : Partially Delivered\""));
    }

    @Test
    public void anOrderOfOneProductIsDeliveredInFull() {
        // OO6 (seed-orders.json): one product, 3 of Cardiozen 5mg; its ✔ is the first on the list
        Device d = loginAs("orep1", "orep123", "tap Pending Orders", "tap ✔", "type listOfProductLayout/0 3", "type deliveredNameEditText Ramesh",
                "tap submitButton", "dialog Yes", "back");
        String status = d.run("tap Order Status");
        assertTrue(status, status.contains("\"Order ID - OO6\"\n      subsubTitleTextView TextView \"DC Status : Delivered\""));
    }

    @Test
    public void theRepSeesEachOrdersDeliveryAndInvoiceState() {
        String screen = loginAs("orep1", "orep123").run("tap Order Status");
        assertTrue(screen, screen.contains("subTitleTextView TextView \"Order ID - OO1\"") && screen.contains("\"Invoice Status : Invoiced (OINV01)\""));
    }

    @Test
    public void theRepDownloadsAnInvoicePdfFromTheServer() throws Exception {
        Device d = loginAs("orep1", "orep123", "tap Invoices");
        String invoices = d.run("pick listView Om Medicals");
        assertTrue(invoices, invoices.contains("\"Invoice  : OINV01\""));
        assertTrue(d.run("tap ⬇").contains("toast: Downloaded successfully"));
        File pdf = new File(Environment.getExternalStorageDirectory(), "KristabInvoices/OC01_OINV01.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    @Test
    public void theRepSeesStockAndSchemes() {
        Device d = loginAs("orep1", "orep123");
        String stock = d.run("tap Stock");
        assertTrue(stock, stock.contains("TextView \"Cardiozen 5mg\"\n    TextView \"120.50\"\n    TextView \"500\""));
        d.run("back");
        assertTrue(d.run("tap Schemes").contains("TextView \"Cardiozen 5mg\""));
        String value = d.run("tap valueSchemeButton");
        assertTrue(value, value.contains("then Orders above 10000 will be applicable with 2% and this scheme will get included with other schemes."));
    }

    @Test
    public void theRepCollectsAChequeAndSeesItListed() {
        Device d = loginAs("orep1", "orep123", "tap collectionLayout", "tap New", "dialog By Search", "dialog Done", "pick listView Orbit Pharma",
                "tap chequeButton", "type amountEditText 1500", "type checkNumberEditText 556677", "tap checkDateButton", "dialog positive",
                "tap bankSelectionButton", "dialog HDFC Bank");
        String list = d.run("tap submitRequestButton");
        assertTrue(list, list.contains("Orbit Pharma Distributors | Payment ID : K") && list.contains("Cheque : 556677 / Amount : 1500"));
    }

    @Test
    public void aCollectionNeedsAnAmountAndAValidCheque() {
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
    public void aSecurityChequeMarksTheDepositCollected() {
        Device d = loginAs("odrep2", "odrep234", "tap Security Cheque", "dialog By Search", "dialog Done");
        assertTrue(d.run("screen").contains("\"Opal Pharma Agencies / Kothrud / Stockist / Security Cheque : Pending\""));
        for (String step : new String[] {"pick listView Opal Pharma", "tap collectionTypeButton", "dialog Security Cheque", "dialog Done", "type amountEditText 5000",
                "type securityCheckNumberEditText 880011", "tap securityBankSelectionButton", "dialog HDFC Bank", "dialog SUBMIT", "type securityBankCodeEditText Swargate",
                "tap submitRequestButton"}) {
            d.run(step);
        }
        String list = d.run("tap Security Cheque");
        assertTrue(list, list.contains("\"Opal Pharma Agencies / Kothrud / Stockist / Security Cheque : Collected\""));
    }

    @Test
    public void neftAndPosCollectionsAskForTheirOwnFields() {
        Device d = loginAs("odrep2", "odrep234", "tap collectionLayout", "tap New", "dialog By Search", "dialog Done", "pick listView Orchid",
                "tap collectionTypeButton", "dialog NEFT/RTGS", "dialog Done", "type amountEditText 2500");
        assertTrue(d.run("tap submitRequestButton").contains("toast: Enter date"));
        d.run("tap rtgsDateButton");
        d.run("dialog positive");
        assertTrue(d.run("tap submitRequestButton").contains("Mode : NEFT/RTGS / Amount : 2500"));
        for (String step : new String[] {"tap New", "dialog By Search", "dialog Done", "pick listView Orchid", "tap collectionTypeButton", "dialog POS", "dialog Done",
                "type amountEditText 900", "tap posDateButton", "dialog positive", "type posSTANEditText 445566"}) {
            d.run(step);
        }
        assertTrue(d.run("tap submitRequestButton").contains("toast: Enter name on card"));
        d.run("type posCardNameEditText R Shah");
        d.run("type posRRNEditText 998877665544");
        assertTrue(d.run("tap submitRequestButton").contains("Mode : POS / Amount : 900"));
    }

    @Test
    public void theRepClearsAChequeFromCollectionStatus() throws Exception {
        Device d = loginAs("odrep2", "odrep234");
        String list = d.run("tap Collection Status");
        assertTrue(list, list.contains("\"Number : 700001\"") && list.contains("\"Number : 700002\""));
        d.run("tap Number : 700001");
        d.run("dialog Cleared");
        String after = d.run("dialog SUBMIT");
        assertTrue(after, !after.contains("Number : 700001") && after.contains("\"Number : 700002\""));
        // the last listed cheque: the server answers an empty list and its row leaves the screen
        d.run("tap Number : 700002");
        d.run("dialog Bounced");
        String last = d.run("dialog SUBMIT");
        assertTrue(last, !last.contains("Number : 700002"));
        JSONArray stored = new JSONArray(TestServer.start().table("collections"));
        String status = "";
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).optString("ChequeNo").equals("700002")) status = stored.getJSONObject(i).optString("ChequeStatus");
        }
        assertEquals("Bounced", status);
    }

    @Test
    public void theRepEntersClosingStockAndTheServerKeepsIt() {
        String month = String.valueOf(java.time.LocalDate.now().getMonthValue()), year = String.valueOf(java.time.LocalDate.now().getYear());
        Device d = loginAs("orep1", "orep123", "tap Secondary Sales");
        pickStockistMonth(d, year, month);
        d.run("type stockistDataLayout/0 42");
        d.run("tap Load All");
        d.run("tap Submit");
        assertTrue(d.activity() instanceof HomeClass);
        d.run("tap Secondary Sales");
        String again = pickStockistMonth(d, year, month);
        assertTrue(again, again.contains("Last updated by Omkar Pawar") && again.contains("TextView \"120.50\"\n    TextView \"42\""));
    }

    @Test
    public void theRepsNewProjectionShowsTheServersSaleAndTarget() {
        // odrep1 has no projection and the server gives odrep1 the open entry window, so Add New shows; ODO2 sold 7
        // of Cardiozen 5mg yesterday.
        String form = loginAs("odrep1", "odrep123", "tap Projection").run("tap Add New");
        assertTrue(form, form.contains("\"Cardiozen 5mg | 7/0\""));
    }

    // A search leaves one row, which shows its own product's sale and target.
    @Test
    public void aProductFoundBySearchShowsItsOwnSaleAndTarget() {
        String found = loginAs("odrep1", "odrep123", "tap Projection", "tap Add New").run("type search_src_text Gluco");
        assertTrue(found, found.contains("\"Glucomet 500 | 4/0\""));
    }
}
