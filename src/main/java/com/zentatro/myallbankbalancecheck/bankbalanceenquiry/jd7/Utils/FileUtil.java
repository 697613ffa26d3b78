/*
 * Saves text in app storage: getHomeAdFile names the cached home ad JSON inside the app's private
 * files folder, and saveFile writes a string to a file as UTF-8.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {

    /** The cached copy of the home ad JSON, in the app's files folder. */
    public static File getHomeAdFile(Context context) {
        return new File(context.getFilesDir(), "HomeAds.json");
    }

    /** Writes text to file, replacing what it held. */
    public static void saveFile(File file, String text) {
        Writer writer = null;
        try {
            // FileOutputStream opens without append, so an existing file is truncated before the
            // new text is written.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(text);
        } catch (IOException e) {
            // The error is printed and swallowed, so the caller cannot tell that a write failed.
            e.printStackTrace();
        } finally {
            // writer stays null when opening the stream failed, and close is then skipped.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
