/*
 * Describes a POST that sends the given cellTowers JSON array. The endpoint is
 * URLClass.cellTowerCoordinatesService with URLClass.googleApiKey appended directly, with no
 * separator between them.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class CellTowerCoordinatesMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.cellTowerCoordinatesService + URLClass.googleApiKey;
    }

    public CellTowerCoordinatesMethodInfo(JSONArray cellTowers) {
        params.put("cellTowers", cellTowers);
    }
}
