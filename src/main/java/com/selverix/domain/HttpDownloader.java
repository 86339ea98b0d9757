/*
 * Fetches HTTP resources and writes them to storage through FileUtils. setHttpPath opens a
 * connection and keeps its stream in the shared field input; download later writes that stream to
 * test/down.jpg, so setHttpPath must be called first. downfile works on its own: it opens a new
 * stream through getInputStream and writes it to the path and file name the caller gives. A
 * malformed URL is printed rather than thrown, which leaves a null stream or a length of 0.
 */
package com.selverix.domain;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

    private URL url = null;
    HttpURLConnection urlConn = null;
    FileUtils fileUtils = new FileUtils();
    InputStream input = null;

    /**
     * Returns the Content-Length that HttpURLConnection reports, which is -1 when the server sends
     * none. A malformed URL returns 0 and leaves input unchanged.
     */
    public int setHttpPath(String urlStr) throws IOException {
        int length = 0;
        try {
            url = new URL(urlStr);
            urlConn = (HttpURLConnection) url.openConnection();

            input = urlConn.getInputStream();
            length = urlConn.getContentLength();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return length;
    }

    public int download() {
        // Removes any earlier test/down.jpg first, so the new download replaces it.
        if (fileUtils.isFileExist("test" + "/" + "down" + ".jpg"))
            fileUtils.deleteFile("test" + "/" + "down" + ".jpg");
        // A null result from write2SDFromInput is reported to the caller as -1.
        if (fileUtils.write2SDFromInput("test" + "/", "down" + ".jpg", input) == null)
            return -1;

        return 0;
    }

    /**
     * A caught IOException is printed and yields -1.
     */
    public int downfile(String url, String path, String file) {
        InputStream input = null;
        try {
            // A malformed URL makes getInputStream return null, and that null is passed on to
            // write2SDFromInput.
            input = getInputStream(url);

            if (fileUtils.write2SDFromInput(path, file, input) == null)
            {
                return -1;
            }
            ;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public InputStream getInputStream(String urlStr) throws IOException {

        InputStream inputStream = null;

        try {
            // Overwrites the shared url field, so it holds whichever address either method opened
            // last.
            url = new URL(urlStr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();

            inputStream = urlConn.getInputStream();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

}
