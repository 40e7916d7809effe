/*
 * Master data area: the one master object that log-in stores as the app's offline "Masterfile"
 * (LoginActivity, NewCustomerEntryClass), read by the legacy DCR/DCP screens, new customer, expenses
 * and the manager's other-work screens. It is computed for the employee from the master lists of
 * the role (the same answers as the separate master endpoints) and the expense categories.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

class MasterServices implements StubServer.Area {

    public void routes(StubServer s) throws Exception {
        s.on("MasterDataServiceURL", r -> master(s, r, "rep"));
        s.on("ManagerMasterDataServiceURL", r -> master(s, r, "other"));
    }

    // Every object-valued master list of the group and of all roles, merged (the readers parse: reps
    // location, callType, brand, promotionalItem, liMapRadius, liCollectionPaymentTypes; managers
    // listReporteeRep; both hqBasedsubareas, expensesVisitType, expensesAllowanceType, duration);
    // then the expense categories with their types (expenseCategory for reps, listExpenseCategory
    // for managers) and, for managers, the other-work types as listOtherWork.
    static JSONObject master(StubServer s, StubServer.Req r, String group) throws Exception {
        JSONObject all = new JSONObject();
        for (Map.Entry<String, String> m : s.masters.entrySet()) {
            Object answer = m.getValue().equals(group) || m.getValue().equals("all") ? s.services.get(m.getKey()).answer(r) : null;
            if (answer instanceof JSONObject) {
                for (Iterator<String> k = ((JSONObject) answer).keys(); k.hasNext(); ) {
                    String key = k.next();
                    all.put(key, ((JSONObject) answer).get(key));
                }
            }
        }
        JSONArray otherWork = new JSONArray();
        for (JSONObject w : s.rows("otherWorkTypes")) {
            otherWork.put(StubServer.o("OtherWorkTypeId", w.getString("ExpensesVisitTypeID"), "OtherWorkTypeName", w.getString("ExpensesVisitTypeName")));
        }
        return group.equals("rep") ? all.put("expenseCategory", s.t("expenseCategories"))
                : all.put("listExpenseCategory", s.t("expenseCategories")).put("listOtherWork", otherWork);
    }
}
