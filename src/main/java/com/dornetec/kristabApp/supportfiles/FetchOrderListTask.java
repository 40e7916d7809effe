/*
 * Copies a window of a caller-supplied list on a background thread and delivers the copy to a
 * ResponseListener. The source list is read while the task runs rather than copied first, and it
 * is never modified.
 */
package com.dornetec.kristabApp.supportfiles;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Fetches up to 50 items starting at startIndex in the background and passes them to the ResponseListener
 */
public class FetchOrderListTask extends AsyncTask<Void, Void, ArrayList<ProductsSubmissionModel>>
{
    private ResponseListener responseListener;
    private int startIndex;
    private ArrayList<ProductsSubmissionModel> productsSubmissionModels;

    public FetchOrderListTask(int startIndex, ResponseListener responseListener,ArrayList<ProductsSubmissionModel> productsSubmissionModels)
    {
        this.startIndex = startIndex;
        this.responseListener = responseListener;
        this.productsSubmissionModels = productsSubmissionModels;
    }

    @Override
    protected ArrayList<ProductsSubmissionModel> doInBackground(Void... voids)
    {
        // end is exclusive. With startIndex 100 and 120 items, indices 100 to 119 are copied,
        // which is 20 items. A startIndex at or past the size gives an empty list.
        int end = startIndex + 50;
        ArrayList<ProductsSubmissionModel> pageItems = new ArrayList<ProductsSubmissionModel>();

        for(int i=startIndex;i<productsSubmissionModels.size() && end!=i;i++)
            pageItems.add(productsSubmissionModels.get(i));
        return pageItems;
    }

    @Override
    protected void onPostExecute(ArrayList<ProductsSubmissionModel> newItems) {
        // AsyncTask runs this on the main thread after doInBackground, so the listener may touch
        // views directly.
        responseListener.onResponse(newItems);
    }
}
