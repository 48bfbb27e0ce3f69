package common.text;

import android.util.Log;

import java.io.File;

public class PrefixedStringBuilder {

    public static StringBuilder of(String prefix) {
        return new StringBuilder(prefix);
    }

    public static void log(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
