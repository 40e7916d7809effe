package com.dornetec.kristabApp.supportfiles;

import java.util.Date;

/**
 * A marked calendar date: type "H" is a holiday, "S" a date with saved data.
 */
public class MTPModelObjects {

    private Date date;
    private String type;

    public MTPModelObjects(Date date, String type) {
        this.date = date;
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
