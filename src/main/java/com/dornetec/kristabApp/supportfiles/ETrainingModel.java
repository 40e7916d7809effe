/*
 * Holds one e-training topic: its name, link, zip file name and a status flag that
 * ETrainingAdapter reads to style the row icon. No setters exist, so values are fixed once built.
 */
package com.dornetec.kristabApp.supportfiles;

public class ETrainingModel
{
    String topicname="";
    String topiclink="";
    String topiczip="";
    boolean status=false;
    /**
     * zipName is stored as topiczip and read back through getTopiczip.
     */
    public ETrainingModel(String topicName, String topicLink,String zipName, boolean status)
    {
        this.topicname=topicName;
        this.topiclink=topicLink;
        this.topiczip=zipName;
        this.status=status;
    }

    public String getTopicname()
    {
        return topicname;
    }

    public String getTopiclink()
    {
        return topiclink;
    }

    public String getTopiczip()
    {
        return topiczip;
    }

    public boolean getStatus()
    {
        return status;
    }
}
