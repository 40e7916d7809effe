/*
 * Callback with two onResponse overloads, taking either strings or product models.
 */
package com.dornetec.kristabApp.supportfiles;

import java.util.ArrayList;
import java.util.List;

public interface ResponseListener {
    void onResponse(List<String> response);
    void onResponse(ArrayList<ProductsSubmissionModel> response);
}
