/*
 * Describes the POST request that sends collection data to URLClass.InsertCollectionService,
 * carrying two JSON arrays as request parameters.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class CollectionSubmissionMethodInfo extends MethodInfo {

    public CollectionSubmissionMethodInfo(JSONArray liCollectionCustomerDetails, JSONArray liCustomerDetails ) {
        params.put("liCollectionCustomerDetails", liCollectionCustomerDetails);
        // The second constructor argument is sent under the key liCollectionItemDetails.
        params.put("liCollectionItemDetails", liCustomerDetails);

    }

    public String getRequestType() {
        return "POST";
    }


    public String getEndPoint() {
        return URLClass.InsertCollectionService;
    }

}
