/*
 * Wraps the e, d and i calls of android.util.Log behind a static isDebug switch, and while it
 * stays true, as initialized, every message is forwarded unchanged.
 */
package com.jalrenix.lalitbaldaniya.Utils;

public class Log {

    private static boolean isDebug = true;

    public static void e(String Tag, String msg) {
        if (isDebug) {
            android.util.Log.e(Tag, msg);
        }
    }

    public static void d(String Tag, String msg) {
        if (isDebug) {
            android.util.Log.d(Tag, msg);
        }
    }

    public static void i(String Tag, String msg) {
        if (isDebug) {
            android.util.Log.i(Tag, msg);
        }
    }
}
