/*
 * Groups the name/code lists recorded for one saved brand: brand, SKU, prescriber, notes,
 * sub-notes, sample and gift details, plus a brand type string. The lists are held by reference,
 * so changes made through any other holder of the same list show up here.
 */
package com.dornetec.kristabApp.supportfiles;

import java.util.ArrayList;

/**
 * Model Class Used to Store saved brand details.
 */
public class DCRSavedBrandModel
{
    public ArrayList<NameCodeModel> brandDetails;
    public ArrayList<NameCodeModel> skuDetails;
    public ArrayList<NameCodeModel> prescriberDetails;
    public ArrayList<NameCodeModel> notesDetails;
    public ArrayList<NameCodeModel> subNotesDetails;
    public ArrayList<NameCodeModel> sampleDetails;
    public ArrayList<NameCodeModel> giftDetails;
    public String brandType = "";

    public DCRSavedBrandModel(ArrayList<NameCodeModel> brandDetails, ArrayList<NameCodeModel> skuDetails, ArrayList<NameCodeModel> prescriberDetails,
                                ArrayList<NameCodeModel> notesDetails, ArrayList<NameCodeModel> subNotesDetails, ArrayList<NameCodeModel> sampleDetails,
                                ArrayList<NameCodeModel> giftDetails, String brandType)
    {
        this.brandDetails = brandDetails;
        this.skuDetails = skuDetails;
        this.prescriberDetails = prescriberDetails;
        this.notesDetails = notesDetails;
        this.subNotesDetails = subNotesDetails;
        this.sampleDetails = sampleDetails;
        this.giftDetails = giftDetails;
        this.brandType = brandType;
    }

    /**
     * Only the reference to the other model's brand list is copied, so both objects then share one
     * list. The other six lists and brandType stay unchanged.
     */
    public void setBrandDetailsFrom(DCRSavedBrandModel savedBrandDetailsModel) {
        brandDetails = savedBrandDetailsModel.brandDetails;
    }

    /**
     * Returns a new empty list on every call; nothing is loaded into it.
     */
    public static ArrayList<DCRSavedBrandModel> getSavedDetail(){
        return new ArrayList<DCRSavedBrandModel>();
    }
}
