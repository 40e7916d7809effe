/*
 * Holds a product code with its target and sale quantities as strings; ProjectionAdapter looks
 * entries up by list position and shows sale/target.
 */
package com.dornetec.kristabApp.supportfiles;

public class ProjectionTargetSaleModel {

    private String prodCode;
    private String targetQty;
    private String saleQty;


    public ProjectionTargetSaleModel(String prodCode, String targetQty,String saleQty) {
        this.prodCode = prodCode;
        this.targetQty = targetQty;
        this.saleQty = saleQty;
    }


    public String getProdCode() { return prodCode; }

    public String getTargetQty() { return targetQty; }

    public String getSaleQty() { return saleQty; }

}
