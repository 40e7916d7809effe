/*
 * Holds a name, a code and a quantity as strings; the fields are public, so callers can change
 * them without the getters.
 */
package com.dornetec.kristabApp.supportfiles;

public class NameCodeModel {
    public String name, code, qnty;


    public NameCodeModel(String name, String code, String qnty) {
        this.name = name;
        this.code = code;
        this.qnty = qnty;
    }


    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getQnty() {
        return qnty;
    }


}
