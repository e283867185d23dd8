package com.folioreader.util;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

import android.content.Context;

import com.folioreader.Config;

/**
 * Keeps, in memory, the config last set with save on.
 */
public class AppUtil {

    private static Config savedConfig;

    private AppUtil() {
    }

    /** The config last saved, or null if none was. */
    public static Config getSavedConfig(Context context) {
        return savedConfig;
    }

    public static void saveConfig(Config config) {
        savedConfig = config;
    }
}
