/*
 * Orders area of the stub server: booking, final submission and approval, delivery, order status,
 * invoices, collections and secondary sales. Orders are rows of "orders" (OrderId, EmpID, Customer,
 * Stockist, Status, Products of SKUCode/OrderQuantity/FreeQuantity/DiscountPercent, Delivered of
 * SKUCode/Quantity); invoices are rows of "customerInvoices" (InvoiceId, OrderId, Customer, Amount).
 */
package stubserver;

import static stubserver.StubServer.o;
import static stubserver.StubServer.when;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

class OrdersServices implements StubServer.Area {

    StubServer s;

    public void routes(StubServer s) throws Exception {
        this.s = s;
        // Order status (OrderDCInvoiceClass): the employee's orders with their delivery and invoice state.
        s.on("getOrderDetailsService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject order : s.mine("orders", s.me(r).getString("Code"), false)) {
                double ordered = ordered(order), delivered = delivered(order);
                String invoice = s.find("customerInvoices", "OrderId", order.getString("OrderId")).optString("InvoiceId");
                a.put(o("CustomerName", customer(order.optString("Customer")).optString("CustomerName"), "CustomerCode", order.optString("Customer"),
                        "OrderNo", order.getString("OrderId"), "OrderDate", when(order).substring(0, 10),
                        "liDCInvoiceDetails", new JSONArray().put(o("DC_Status", !order.has("Delivered") ? "Not Delivered" : delivered < ordered ? "Partially Delivered" : "Delivered",
                                "Invoice_Status", invoice.isEmpty() ? "Not Invoiced" : "Invoiced (" + invoice + ")"))));
            }
            return a;
        });
        // A customer's invoices with what is left to pay (InvoiceId "0": all of them).
        s.on("balanceInvoiceDetailsService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject i : s.rows("customerInvoices")) {
                if (i.optString("Customer").equals(r.p("customerCode")) && (r.p("InvoiceId").equals("0") || i.optString("InvoiceId").equals(r.p("InvoiceId")))) {
                    a.put(o("InvoiceId", i.getString("InvoiceId"), "BalanceAmount", money(balance(i)), "InvoiceImageUrl", ""));
                }
            }
            return o("Invoices", a);
        });
        // The invoice PDF is made on request; the reply is its address, JSON-quoted.
        s.on("generateInvoiceService", r -> "\"" + s.baseUrl() + "MobileService.svc/invoicePdf?InvoiceId=" + r.p("InvoiceId") + "\"");
        s.on("invoicePdf", r -> {
            JSONObject i = s.find("customerInvoices", "InvoiceId", r.p("InvoiceId"));
            return "%PDF-1.4\n% Invoice " + i.optString("InvoiceId") + " for " + customer(i.optString("Customer")).optString("CustomerName")
                    + ", amount " + i.optString("Amount") + ", balance " + money(balance(i)) + "\n%%EOF\n";
        });
        // Invoices of the employee's customers, for the collection's invoice picker.
        s.on("getAllCustomerInvoices", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject c : s.customers(java.util.List.of(s.me(r).getString("Code")))) {
                for (JSONObject i : s.rows("customerInvoices")) {
                    if (i.optString("Customer").equals(c.getString("CustomerCode"))) {
                        a.put(o("CustomerId", c.getString("CustomerCode"), "InvoiceRefNo", i.getString("InvoiceId"), "InvoiceTypeId", "1", "InvoiceDate", when(i).substring(0, 10)));
                    }
                }
            }
            return a;
        });
        // The customer's outstanding invoices and last collection (CollectionClass, the customer in "loginID").
        s.on("orderBookingGetStockistOutstandingDetailsService", r -> {
            String code = r.p("loginID");
            JSONArray due = new JSONArray();
            for (JSONObject i : s.rows("customerInvoices")) {
                if (i.optString("Customer").equals(code) && balance(i) > 0) {
                    due.put(o("InvoiceDate", when(i).substring(0, 10), "InvoiceNo", i.getString("InvoiceId"), "OutstandingAmount", money(balance(i))));
                }
            }
            JSONObject last = new JSONObject();
            for (JSONObject k : s.rows("collections")) {
                last = k.optString("Customer").equals(code) ? k : last;
            }
            return new JSONArray().put(o("LastUpdatedDate", last.has("Amount") ? when(last).substring(0, 10) : "", "LastCollectedAmount", last.optString("Amount"), "liOutStandingDetails", due));
        });
        // Collections (CollectionDashboardClass): the employee's collections.
        s.on("collectionDashBoardService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject k : s.mine("collections", s.me(r).getString("Code"), false)) {
                JSONObject c = customer(k.optString("Customer"));
                a.put(o("CollectionID", k.optString("CollectionID"), "CustomerName", c.optString("CustomerName"), "CustomerType", s.type(c).optString("CustomerType"),
                        "PaymentMode", k.optString("PaymentMode"), "ChequeNo", k.optString("ChequeNo"), "Amount", k.optString("Amount")));
            }
            return a;
        });
        // One collection: the customer row and its payment row (amount, mode, cheque, invoices paid).
        s.on("InsertCollectionService", r -> {
            JSONObject c = r.body.getJSONArray("liCollectionCustomerDetails").getJSONObject(0), k = r.body.getJSONArray("liCollectionItemDetails").getJSONObject(0);
            JSONObject mode = s.find("paymentTypes", "CTypeId", k.optString("CollectionType"));
            s.t("collections").put(o("CollectionID", "K" + (s.rows("collections").size() + 1), "EmpID", c.optString("EmployeeId"), "Customer", c.optString("CustomerId"),
                    "Date", StubServer.now(), "PaymentMode", mode.optString("CTTypeName", k.optString("CollectionType")), "Amount", k.optString("Amount"),
                    "ChequeNo", k.optString("CheckNumber"), "Bank", k.optString("BankName"), "Invoices", k.optJSONArray("InvoiceList") == null ? new JSONArray() : k.getJSONArray("InvoiceList"),
                    "SecurityCheque", c.optString("SD_ChequeNumber"), "Stan", k.optString("Stan"), "RRN", k.optString("RRN"), "CardName", k.optString("AccountName")));
            // a security cheque (payment mode 5) marks the customer's deposit collected
            if (c.optString("SD_CollectionTypeId").equals("5") && !c.optString("SD_ChequeNumber").isEmpty()) {
                customer(c.optString("CustomerId")).put("IsSecurityDeposit", "0");
            }
            return "Collection submitted successfully";
        });
        // Cheque status (CollectionStatusDashboardClass): the employee's cheques not yet in a final status, and the statuses.
        s.on("collectionStatusGetService", r -> {
            JSONArray cheques = new JSONArray(), statuses = new JSONArray();
            for (JSONObject k : s.mine("collections", s.me(r).getString("Code"), false)) {
                String cheque = k.optString("ChequeNo");
                if (!cheque.isEmpty() && !cheque.equals("0") && s.find("chequeStatuses", "Check_Status_Id", k.optString("ChequeStatusId")).optInt("Final") != 1) {
                    cheques.put(o("ChequeNo", cheque, "Amount", k.optString("Amount"), "ChequeEnteredDate", when(k).substring(0, 10),
                            "BankName", k.optString("Bank"), "CP_ID", k.optString("CollectionID")));
                }
            }
            for (JSONObject x : s.rows("chequeStatuses")) {
                statuses.put(o("Check_Status_Id", x.getString("Check_Status_Id"), "Check_Status", x.getString("Check_Status")));
            }
            return o("CollectionsData", cheques, "CollectionCheckStatusData", statuses);
        });
        s.on("collectionStatusPostService", r -> {
            JSONObject k = s.find("collections", "CollectionID", r.p("CP_ID"));
            if (!k.optString("EmpID").equalsIgnoreCase(s.me(r).getString("Code"))) {
                return "Collection not found";
            }
            k.put("ChequeStatusId", r.p("CheckStatusId")).put("ChequeStatus", r.p("CheckStatus")).put("ChequeStatusDate", StubServer.now());
            return "Cheque " + k.optString("ChequeNo") + " " + r.p("CheckStatus");
        });
        // Booking (OrderBookingFormClass): one customer row and its SKU lines; the order waits for final submission.
        s.on("orderBookingFormSubmissionService", r -> {
            JSONObject c = r.body.getJSONArray("liCustomerDetails").getJSONObject(0);
            JSONArray lines = new JSONArray(), posted = r.body.getJSONArray("liOrderDetails");
            for (int i = 0; i < posted.length(); i++) {
                JSONObject l = posted.getJSONObject(i);
                lines.put(o("SKUCode", l.optString("SKUID"), "OrderQuantity", l.optString("OrderQty"), "FreeQuantity", l.optString("FreeQry", "0"), "DiscountPercent", l.optString("Discount", "0")));
            }
            String id = "OB" + (s.rows("orders").size() + 1);
            s.t("orders").put(o("OrderId", id, "EmpID", c.optString("EmpId"), "Customer", c.optString("CustomerID"), "Stockist", c.optString("StockistId"),
                    "Date", StubServer.now(), "Status", "Booked", "SpecialInstructions", c.optString("SpecialInstructions"),
                    "ExpectedDeliveryDate", c.optString("ExpectedDeliveryDate"), "IsDiscountApproval", c.optString("IsDiscountApprovalFlag", "0"), "CustomerSignture", c.optString("CustomerSignture"), "Products", lines));
            return "Order " + id + " booked successfully";
        });
        // The employee's orders (OrderBookingDashboardClass).
        s.on("orderBookingDashBoardService", r -> orderList(java.util.List.of(s.me(r).getString("Code")), null));
        // A customer's orders with their delivery state (OrderBookingClass pending count, OrderBookingHistoryClass).
        s.on("orderBookingHistoryService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject order : s.rows("orders")) {
                if (order.optString("Customer").equals(r.p("customerID"))) {
                    a.put(o("OrderId", order.getString("OrderId"), "OrderDate", when(order).substring(0, 10), "Status", order.optString("Status"),
                            "IsDelivered", delivered(order) >= ordered(order) ? "1" : "0", "ExpectedDeliveryDate", order.optString("ExpectedDeliveryDate", "")));
                }
            }
            return a;
        });
        // One order's lines (final submission, approval edit, delivery).
        StubServer.Handler lines = r -> {
            JSONObject order = s.find("orders", "OrderId", r.p("orderID"));
            JSONArray a = new JSONArray();
            for (int i = 0; order.has("Products") && i < order.getJSONArray("Products").length(); i++) {
                JSONObject l = order.getJSONArray("Products").getJSONObject(i), p = s.find("products", "SKUCode", l.optString("SKUCode"));
                a.put(o("ProductName", p.optString("SKUName"), "ProductCode", l.optString("SKUCode"), "Price", p.optString("Price"), "OrderQuantity", l.optString("OrderQuantity"),
                        "FreeQuantity", l.optString("FreeQuantity", "0"), "DiscountPercent", l.optString("DiscountPercent", "0"), "StandardDiscount", "0",
                        "FinalDiscount", l.optString("DiscountPercent", "0"), "Delivered_Qty", money(delivered(order, l.optString("SKUCode"))).replace(".00", "")));
            }
            return a;
        };
        s.on("orderBookingHistoryDashBoardService", lines);
        s.on("orderBookingWithoutTTyHistoryDashBoardService", lines);
        // Booked orders of the employee and the team, waiting for final submission.
        s.on("getOrdersByEmpIdForUpdateService", r -> orderList(s.scope(s.me(r)), "Booked"));
        s.on("getReasonsOfRejectionService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject x : s.rows("rejectionReasons")) {
                if (x.optString("Type").equals(r.p("rejectionType"))) {
                    a.put(o("ReasonId", x.getString("ReasonId"), "Reason", x.getString("Reason")));
                }
            }
            return a;
        });
        // Final submission with the checked lines: a rep's goes to the manager for approval, a manager's approves it.
        s.on("orderApproveInsert", r -> {
            JSONObject c = r.body.getJSONArray("liCustomerDetails").getJSONObject(0), order = s.find("orders", "OrderId", c.optString("OrderId"));
            JSONArray checked = new JSONArray(), posted = r.body.getJSONArray("liOrderDetails");
            for (int i = 0; i < posted.length(); i++) {
                JSONObject l = posted.getJSONObject(i);
                checked.put(o("SKUCode", l.optString("SKUID"), "OrderQuantity", l.optString("OrderQty"), "FreeQuantity", l.optString("FreeQry", "0"),
                        "DiscountPercent", l.optString("Discount", "0"), "ApprovalDiscount", l.optString("ApprovalDiscount", "0")));
            }
            boolean rep = c.optString("RoleId").equals("6") || c.optString("RoleId").equals("7");
            order.put("Products", checked).put("Status", rep ? "Pending" : "Approved").put("UpdatedBy", c.optString("EmpId"));
            // a ticked request for more discount sends the order to the manager's discount approvals
            if (c.optString("IsDiscountApprovalFlag").equals("1")) {
                order.put("IsDiscountApproval", "1");
            }
            return "Order " + order.optString("OrderId") + " submitted";
        });
        // StatusId 51 rejects with a reason, 54 ignores, 50 confirms; any other (the role id) escalates to the manager.
        s.on("orderConfirmRejectEscalate", r -> {
            JSONObject order = s.find("orders", "OrderId", r.p("OrderId"));
            String status = r.p("StatusId").equals("51") ? "Rejected" : r.p("StatusId").equals("54") ? "Ignored" : r.p("StatusId").equals("50") ? "Confirmed" : "Pending";
            order.put("Status", status).put("Reason", r.p("Reason")).put("UpdatedBy", r.p("EmpId"));
            return "Order " + order.optString("OrderId") + " " + status.toLowerCase(Locale.ROOT);
        });
        // The team's orders waiting for the manager (OrderApprovalClass); 50 approves, 51 rejects.
        s.on("orderApprovalDataService", r -> orderList(s.team(s.me(r).getString("Code")), "Pending"));
        s.on("orderApprovalPostService", r -> {
            JSONObject order = s.find("orders", "OrderId", r.p("OrderId"));
            String status = r.p("StatusId").equals("51") ? "Rejected" : "Approved";
            order.put("Status", status).put("Reason", s.find("rejectionReasons", "ReasonId", r.p("RejectId")).optString("Reason")).put("UpdatedBy", r.p("EmpId"));
            return "Order " + order.optString("OrderId") + " " + status;
        });
        // Approved orders of the employee not yet fully delivered (DashboardOrderDelivery).
        s.on("pendingOrderService", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject order : s.mine("orders", s.me(r).getString("Code"), false)) {
                if (order.optString("Status").equals("Approved") && delivered(order) < ordered(order)) {
                    a.put(o("CustomerName", customer(order.optString("Customer")).optString("CustomerName"), "CustomerId", order.optString("Customer"),
                            "OrderId", order.getString("OrderId"), "OrderDate", when(order).substring(0, 10), "IsDelivered", delivered(order) > 0 ? "2" : "0",
                            "ExpectedDeliveryDate", order.optString("ExpectedDeliveryDate", when(order).substring(0, 10))));
                }
            }
            return a;
        });
        // A delivery of some or all of an order's lines.
        s.on("insertPartialOrderService", r -> {
            JSONObject order = s.find("orders", "OrderId", r.p("OrderId"));
            JSONArray done = order.has("Delivered") ? order.getJSONArray("Delivered") : order.put("Delivered", new JSONArray()).getJSONArray("Delivered");
            JSONArray posted = r.body.getJSONArray("liOrderDetails");
            for (int i = 0; i < posted.length(); i++) {
                JSONObject l = posted.getJSONObject(i);
                if (l.optDouble("DeliverdQty", 0) > 0 || l.optDouble("FreeQty", 0) > 0) {
                    done.put(o("SKUCode", l.optString("ProductCode"), "Quantity", l.optString("DeliverdQty"), "FreeQuantity", l.optString("FreeQty", "0"),
                            "Date", StubServer.now(), "Recipient", r.p("RecipientName")));
                }
            }
            return "Delivery recorded";
        });
        // What was ordered and delivered of each line, with the invoice (OrderPartialHistoryClass).
        s.on("getPartialOrderDetailService", r -> {
            JSONObject order = s.find("orders", "OrderId", r.p("OrderId"));
            JSONArray a = new JSONArray();
            for (int i = 0; order.has("Products") && i < order.getJSONArray("Products").length(); i++) {
                JSONObject l = order.getJSONArray("Products").getJSONObject(i), p = s.find("products", "SKUCode", l.optString("SKUCode"));
                String last = "";
                for (int j = 0; order.has("Delivered") && j < order.getJSONArray("Delivered").length(); j++) {
                    JSONObject d = order.getJSONArray("Delivered").getJSONObject(j);
                    last = d.optString("SKUCode").equals(l.optString("SKUCode")) ? d.optString("Date").substring(0, 10) : last;
                }
                a.put(o("ProductName", p.optString("SKUName"), "ProductCode", l.optString("SKUCode"), "Price", p.optString("Price"), "OrderQty", l.optString("OrderQuantity"),
                        "DeliveredQty", money(delivered(order, l.optString("SKUCode"))).replace(".00", ""), "DeliveredDate", last,
                        "InvoiceNo", s.find("customerInvoices", "OrderId", order.optString("OrderId")).optString("InvoiceId")));
            }
            return a;
        });
        // Secondary sales: the stockists of the employee's customers and the months open for entry.
        s.on("getStockistDataService", r -> {
            JSONArray months = new JSONArray(), stockists = new JSONArray();
            for (int back = 1; back >= 0; back--) {
                java.time.LocalDate m = java.time.LocalDate.now().minusMonths(back);
                months.put(o("MonthNumber", String.valueOf(m.getMonthValue()), "Year", String.valueOf(m.getYear())));
            }
            for (JSONObject c : s.customers(java.util.List.of(s.me(r).getString("Code")))) {
                if (s.type(c).optString("IsStockist").equals("1")) {
                    stockists.put(o("StockistCode", c.getString("CustomerCode"), "StockistName", c.getString("CustomerName")));
                }
            }
            return new JSONArray().put(o("liMonthYear", months, "liSecSales", stockists));
        });
        // The products with the closing stock last entered for that stockist and month.
        s.on("getStockistProductsDataService", r -> {
            JSONObject last = new JSONObject();
            for (JSONObject e : s.rows("secondarySales")) {
                last = e.optString("StockistId").equals(r.p("StockistId")) && e.optString("Month").equals(r.p("Month")) && e.optString("Year").equals(r.p("Year")) ? e : last;
            }
            JSONArray a = new JSONArray();
            for (JSONObject p : s.rows("products")) {
                String qty = "0";
                for (int i = 0; last.has("Products") && i < last.getJSONArray("Products").length(); i++) {
                    JSONObject l = last.getJSONArray("Products").getJSONObject(i);
                    qty = l.optString("ProductCode").equals(p.getString("SKUCode")) ? l.optString("Quantity") : qty;
                }
                a.put(o("ProductCode", p.getString("SKUCode"), "ProductName", p.getString("SKUName"), "Price", p.optString("Price"), "UnitPack", p.optString("CaseLot"), "ClosingQty", qty));
            }
            JSONObject by = last.has("EmpID") ? s.user(last.getString("EmpID")) : null;
            return o("LastUpdatedBy", by == null ? "" : "Last updated by " + by.optString("Name") + " on " + last.optString("Date"), "liProductsList", a);
        });
        s.on("InsertSecondarySalesProductService", r -> {
            JSONObject e = r.body.getJSONArray("liEmpDetails").getJSONObject(0);
            s.t("secondarySales").put(o("EmpID", e.optString("EmpId"), "StockistId", e.optString("StockistId"), "Month", e.optString("Month"), "Year", e.optString("Year"),
                    "Date", StubServer.now(), "Products", r.body.getJSONArray("liProdDetails")));
            return "Secondary sales saved";
        });
    }

    // Orders of the given employees in one status (null: any) (OrderBookingDashboardServiceData.getCustomerData keys).
    JSONArray orderList(java.util.List<String> employees, String status) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject order : s.rows("orders")) {
            if (employees.contains(order.optString("EmpID")) && (status == null || order.optString("Status").equals(status))) {
                JSONObject c = customer(order.optString("Customer"));
                a.put(o("OrderId", order.getString("OrderId"), "OrdById", order.getString("OrderId"), "CustomerName", c.optString("CustomerName"), "CustCode", c.optString("CustomerCode"),
                        "CustomerType", s.type(c).optString("CustomerType"), "SupplierName", customer(order.optString("Stockist")).optString("CustomerName"),
                        "OrderedBy", s.user(order.getString("EmpID")).optString("Name"), "Date", when(order).substring(0, 10), "Orderdate", when(order).substring(0, 10),
                        "StatusId", order.optString("Status"), "StatusName", order.optString("Status"), "IsDiscountApproval", order.optString("IsDiscountApproval", "0"), "TtyCode", ""));
            }
        }
        return a;
    }

    static double ordered(JSONObject order) {
        double n = 0;
        for (int i = 0; i < order.optJSONArray("Products").length(); i++) {
            n += order.optJSONArray("Products").optJSONObject(i).optDouble("OrderQuantity", 0);
        }
        return n;
    }

    static double delivered(JSONObject order) {
        return delivered(order, null);
    }

    // Delivered quantity of one SKU (or of all, sku null).
    static double delivered(JSONObject order, String sku) {
        double n = 0;
        for (int i = 0; order.has("Delivered") && i < order.optJSONArray("Delivered").length(); i++) {
            JSONObject d = order.optJSONArray("Delivered").optJSONObject(i);
            n += sku == null || d.optString("SKUCode").equals(sku) ? d.optDouble("Quantity", 0) : 0;
        }
        return n;
    }

    JSONObject customer(String code) {
        return s.find("customers", "CustomerCode", code);
    }

    // Invoice amount less the collections that name it.
    double balance(JSONObject invoice) {
        double left = invoice.optDouble("Amount", 0);
        for (JSONObject k : s.rows("collections")) {
            left -= String.valueOf(k.optJSONArray("Invoices")).contains("\"" + invoice.optString("InvoiceId") + "\"") ? k.optDouble("Amount", 0) : 0;
        }
        return Math.max(left, 0);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
