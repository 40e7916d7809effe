/*
 * Carries one parsed detail entry in one of three shapes, products, order lines or collections,
 * each filled by its own constructor, while the fields of the other two shapes stay null.
 * ProductViewAdapter reads the product getters in mode 1, the order getters in mode 2 and the
 * collection getters in mode 3, so the getters a mode uses return null for an entry built with a
 * different constructor.
 */
package com.dornetec.kristabApp.supportfiles;

import java.util.ArrayList;

public class ProductViewModel {
    private String productName;
    private String prescriber;
    private String notes;
    private String samples;
    private String inputs;

    private String orderId;
    private String status;
    private String skuName;
    private String price;
    private String qnty;
    private String freeQnty;
    private String disc;

    private String collectionId;
    private String paymentMode;
    private String Amount;
    private String chequeNumber;


    /**
     * The overloads differ only in argument count (5, 7 and 4), which is what selects the shape
     * being filled.
     */
    public ProductViewModel (String productName, String prescriber, String notes, String samples, String inputs) {
        this.productName = productName;
        this.prescriber = prescriber;
        this.notes = notes;
        this.samples = samples;
        this.inputs = inputs;
    }

    public String getproduct() {
        return productName;
    }

    public String getprescriber() {
        return prescriber;
    }
    public String getnotes() {
        return notes;
    }
    public String getsamples() {
        return samples;
    }
    public String getinputs() {
        return inputs;
    }

    /**
     * Order line shape: orderId groups lines into one order in ProductViewAdapter's mode 2, and
     * disc is read back through getDiscount().
     */
    public ProductViewModel (String orderId, String status, String skuName, String price, String qnty, String freeQnty, String disc) {
        this.orderId = orderId;
        this.status = status;
        this.skuName = skuName;
        this.price = price;
        this.qnty = qnty;
        this.freeQnty = freeQnty;
        this.disc = disc;
    }

    public String getOrderId() {
        return orderId;
    }
    public String getStatus() {
        return status;
    }
    public String getSkuName() {
        return skuName;
    }
    public String getPrice() {
        return price;
    }
    public String getQnty() {
        return qnty;
    }
    public String getFreeQnty() {
        return freeQnty;
    }
    public String getDiscount() {
        return disc;
    }

    /**
     * Returns a new empty list on each call.
     */
    public static ArrayList<ProductViewModel> getStoreDetail(){
        return new ArrayList<ProductViewModel>();
    }

    /**
     * Collection shape; chequeNumber is stored and can be read through getchequeNumber.
     */
    public ProductViewModel (String collectionId, String paymentMode, String Amount, String chequeNumber) {
        this.collectionId = collectionId;
        this.paymentMode = paymentMode;
        this.Amount = Amount;
        this.chequeNumber = chequeNumber;
    }
    public String getCollectionId() {
        return collectionId;
    }
    public String getPaymentMode() {
        return paymentMode;
    }
    public String getAmount() {
        return Amount;
    }
    public String getchequeNumber() {
        return chequeNumber;
    }
}
