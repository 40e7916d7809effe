package com.dornetec.kristabApp.supportfiles;

/**
 * A master-data service named by the flags service, with its IsDownload flag.
 */
public class MasterFlagsModel {

    private String name;
    private int isDownload;

    public MasterFlagsModel(String name, int isDownload) {
        this.name = name;
        this.isDownload = isDownload;
    }

    public String getName() {
        return name;
    }
}
