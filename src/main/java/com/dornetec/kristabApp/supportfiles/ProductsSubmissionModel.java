/*
 * Holds one product line for order entry: catalog values fixed by the seven-argument constructor,
 * plus quantity, free quantity and discount, which callers update through setters. Every value is
 * a string, so nothing here parses or range-checks them.
 */
package com.dornetec.kristabApp.supportfiles;

public class ProductsSubmissionModel {

    private String productName;
    private String productCode;
    private String price;
    private String caselot;
    private String batch;
    private String availQnty;
    private String taxCategory;
    private String quantityString;
    private String freequantity;
    private String discount;

    /**
     * Leaves every field null, including the three editable ones; being package-private, it can be
     * called only from this package.
     */
    ProductsSubmissionModel(){

    }

    public ProductsSubmissionModel (String productName, String productCode, String price, String caselot, String batch, String availQnty, String taxCategory) {
        this.productName = productName;
        this.productCode = productCode;
        this.price = price;
        this.caselot = caselot;
        this.batch = batch;
        this.availQnty = availQnty;
        this.taxCategory = taxCategory;
        // The editable values start as empty strings instead of null, so their getters return ""
        // until a setter runs.
        quantityString = "";
        freequantity = "";
        discount = "";
    }

    public String getName() {
        return productName;
    }
    public String getCode() {
        return productCode;
    }
    public String getPrice() {
        return price;
    }
    public String getCaselot() {
        return caselot;
    }
    public String getBatch() { return batch; }
    public String getAvailQnty() {
        return availQnty;
    }
    public String getTaxcategory() {
        return taxCategory;
    }

    public String getQuantity() {
        return quantityString;
    }
    /**
     * Stores the value exactly as given, with no check for empty, null or non-numeric text; the
     * other two setters behave the same way.
     */
    public void setQuantity(String qnty) {
        quantityString = qnty ;
    }

    public String getFreeQuantity() {
        return freequantity;
    }
    public void setFreeQuantity(String freeQuantity) {
        freequantity = freeQuantity ;
    }

    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount ;
    }

}
