/*
 * Saves text into app-private files named by a prefix plus ".json" and reads it back.
 * storeDataInFile skips empty data and any data containing "<!DOCTYPE", so such content never
 * replaces a saved file. getDataFromFile returns "" when the file does not exist.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.content.Context;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileDataClass {
    public void storeDataInFile(Context context, String data, String filename) {
        // Data that is empty, or that contains "<!DOCTYPE" anywhere, leaves any existing file
        // unchanged. Note that the log line includes the whole data string.
        if(data.length()!=0 && !data.contains("<!DOCTYPE")) {
            Crashlytics.log("FileDataClass > storeDataInFile " + data + " Login :" + ApplicaitonClass.loginID);
                try {
                    // MODE_PRIVATE replaces any earlier content of the file rather than adding to
                    // it.
                    FileOutputStream fOut = context.openFileOutput(filename+".json", Context.MODE_PRIVATE);
                    OutputStreamWriter osw = new OutputStreamWriter(fOut);
                    osw.write(data);
                    osw.flush();
                    osw.close();
                } catch (IOException ioe) {
                    Crashlytics.logException(ioe);
                    ioe.printStackTrace();
                }

        }
    }

    public String getDataFromFile(Context context, String fileNamePrefix){
        Crashlytics.log("OfflineFiles > getMasterData  Login :" + ApplicaitonClass.loginID);

        File path = context.getFilesDir();
        File readFrom = new File(path, fileNamePrefix+".json");
        if(readFrom.exists()) {
            StringBuilder readString = new StringBuilder();
            try {
                String line = null;
                BufferedReader br = new BufferedReader(new FileReader(readFrom));
                // readLine drops line breaks, so multi-line content comes back joined into one
                // line. If an IOException happens partway, the text read so far is still returned.
                while ((line = br.readLine()) != null) {
                    readString.append(line);
                }
                br.close();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }

            return readString.toString();
        }
        return "";
    }
}
