/*
 * Holds one past visit as strings and ints that are set once through the constructor and then only
 * read, mainly by PastvisitsAdapter; there are no setters. The productData, orderDetails and
 * collectionDetails texts are stored unparsed and are handed to CustomerVisitsData only when a row
 * is expanded.
 */
package com.dornetec.kristabApp.supportfiles;

import java.util.ArrayList;

public class PastvisitsModel {

    private String productData;
    private String productCount;
    private String workingWith;
    /**
     * The adapter compares this with 1 to decide whether the sample icon stays fully visible.
     */
    private int isSample;
    /**
     * isOrder and isCollection are strings, not flags: the adapter only checks whether they are
     * empty.
     */
    private String isOrder;
    private String isCollection;
    private String dateString;
    private String timeString;
    private String visitStatus;
    private String orderDetails;
    private String collectionDetails;
    /**
     * The adapter colors the status for 1, 2 and 3, dims icons for 0 and 3, swaps the time for an
     * upcoming button on 0 and shows a dash for the count on 3.
     */
    private int statusId;
    private int locationStatus;

    /**
     * statusId and locationStatus come before orderDetails and collectionDetails, unlike the field
     * order. Nothing here checks for null, yet the adapter calls length() on workingWith, isOrder
     * and isCollection.
     */
    public PastvisitsModel (String productData, String productCount, String workingWith, int isSample, String isOrder, String isCollection, String dateString, String timeString, String visitStatus, int statusId, int locationStatus,
                            String orderDetails, String collectionDetails) {
        this.productData = productData;
        this.productCount = productCount;
        this.isSample = isSample;
        this.isOrder = isOrder;
        this.isCollection = isCollection;
        this.dateString = dateString;
        this.timeString = timeString;
        this.visitStatus = visitStatus;
        this.statusId = statusId;
        this.locationStatus = locationStatus;
        this.workingWith = workingWith;
        this.orderDetails = orderDetails;
        this.collectionDetails = collectionDetails;
    }

    public String getproductData() {
        return productData;
    }
    public String getproductcount() {
        return productCount;
    }
    public int issample() {
        return isSample;
    }
    public String isorder() {
        return isOrder;
    }
    public String iscollection() {
        return isCollection;
    }
    public String getDate() {
        return dateString;
    }
    public String getTime() {
        return timeString;
    }
    public String getStatus() {
        return visitStatus;
    }
    public int getStatusId() {
        return statusId;
    }
    public int getLocationStatus() {return locationStatus;}
    public String getWorkingStatus() {return workingWith;}
    public String getOrdersData() {return orderDetails;}
    public String getCollectionsData() {return collectionDetails;}

    /**
     * Returns a new empty list on each call; nothing is added to it.
     */
    public static ArrayList<PastvisitsModel> getStoreDetail(){
        return new ArrayList<PastvisitsModel>();
    }

}
