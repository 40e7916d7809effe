/*
 * Data holder for one customer entry of a DCR response, with every field public and mutable. The
 * only constructor assigns all nineteen values, so the field initializers never survive
 * construction. Every value except campaignDoctor, including latitude and longitude, is kept as a
 * string.
 */
package com.dornetec.kristabApp.supportfiles;

/**
 * Model Class Used to Store DCR Response Details
 * */
public class DCRResponseModel
{
    public String customerCode = "";
    public String locationCode = "";
    public String customerType = "";
    public String customerTypeId = "";
    public String metStatus = "";
    public String pastVisits = "";
    public String pastRcpa = "";
    public String status = "";
    public String photoStatus = "";
    /**
     * Boxed Boolean, so it can be null as well as true or false. Code that unboxes it must check
     * for null first.
     */
    public Boolean campaignDoctor = null;
    public String nextVisit = "";
    public String pastOrderDays ="";
    public String pastCollectionDays ="";
    public String latitude ="";
    public String longitude ="";
    public String ttycode = "";
    public String customerName = "";
    public String locationName = "";
    /**
     * A string flag, not a boolean. Whatever is passed in, including null, replaces this "0".
     */
    public String isPriorityCustomer = "0";

    /**
     * Arguments are stored as given, with no checks or conversion. Their order follows the field
     * order, so campaignDoctor is the tenth argument and isPriorityCustomer the last.
     */
    public DCRResponseModel(String customerCode, String locationCode, String customerType, String customerTypeId,
                            String metStatus, String pastVisits, String pastRcpa, String status,String photoStatus,
                              Boolean campaignDoctor, String nextVisit, String pastOrderDays, String pastCollectionDays, String latitude,
                            String longitude, String ttycode, String customerName, String locationName, String isPriorityCustomer)
    {
        this.customerCode = customerCode;
        this.locationCode = locationCode;
        this.customerType = customerType;
        this.customerTypeId = customerTypeId;
        this.metStatus = metStatus;
        this.pastVisits = pastVisits;
        this.pastRcpa = pastRcpa;
        this.status = status;
        this.photoStatus = photoStatus;
        this.campaignDoctor = campaignDoctor;
        this.nextVisit = nextVisit;
        this.pastOrderDays = pastOrderDays;
        this.pastCollectionDays = pastCollectionDays;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ttycode = ttycode;
        this.customerName = customerName;
        this.locationName = locationName;
        this.isPriorityCustomer = isPriorityCustomer;
    }

}
