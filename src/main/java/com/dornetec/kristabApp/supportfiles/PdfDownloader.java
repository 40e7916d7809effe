package com.dornetec.kristabApp.supportfiles;

import com.dornetec.kristabApp.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (invoice PDF, detailing or training zip). Call it off the main thread.
 */
public class PdfDownloader {

    /**
     * Writes the file at fileUrl into target. Returns "Failed to download invoice" on failure,
     * which the callers test for, else a message for the user.
     */
    public static String downloadFile(String fileUrl, File target) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl.replace(" ", "%20").replace("\\", "/")).openConnection();
            conn.setConnectTimeout(65000);
            conn.setReadTimeout(65000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Failed to download invoice";
            }
            try (InputStream input = conn.getInputStream();
                 OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                conn.disconnect();
            }
            return "Downloaded successfully";
        } catch (Exception e) {
            Crashlytics.logException(e);
            return "Failed to download invoice";
        }
    }
}
