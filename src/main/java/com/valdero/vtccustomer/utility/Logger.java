package com.valdero.vtccustomer.utility;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * A trace of the sign-in steps (positions sent, social logins) that support can ask for: each
 * record goes to the log and is appended, one a line, to vtc_log.txt in the app's temporary
 * folder (java.io.tmpdir, the app's cache folder on a device).
 */
public final class Logger {

    private static final String TAG = "VtcLogger";
    private static final String FILE_NAME = "vtc_log.txt";
    /** The file is started again once it grows past this size. */
    private static final long MAX_SIZE = 512 * 1024;

    private Logger() {
    }

    public static File logFile() {
        return new File(System.getProperty("java.io.tmpdir", "."), FILE_NAME);
    }

    public static synchronized void addRecordToLog(String message) {
        Log.d(TAG, message);
        File file = logFile();
        boolean append = !file.exists() || file.length() < MAX_SIZE;
        try (PrintWriter out = new PrintWriter(new FileWriter(file, append))) {
            out.println(message);
        } catch (IOException e) {
            Log.w(TAG, "Could not write " + file, e);
        }
    }
}
