/*
 * Holds one projection list entry, an employee code and name with a flag and a projection date;
 * getName and getCode return the employee values.
 */
package com.dornetec.kristabApp.supportfiles;

public class ProjectionListModel {

    private String empCode;
    private String empName;
    private String flag;
    private String dateProj;

    public ProjectionListModel(String empCode, String empName,String flag,String dateProj) {
        this.empCode = empCode;
        this.empName = empName;
        this.flag = flag;
        this.dateProj = dateProj;
    }


    public String getName() { return empName; }

    public String getCode() { return empCode; }

    public String getFlag() { return flag; }

    public String getDateProj() { return dateProj; }

}
