package com.folioreader;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

import com.folioreader.model.locators.ReadLocator;
import com.folioreader.util.AppUtil;
import com.folioreader.util.ReadLocatorListener;

/**
 * The reader singleton. Opening a book records it; the host reports positions through
 * {@link #getReadLocatorListener()}.
 */
public class FolioReader {

    private static FolioReader instance;

    private ReadLocator readLocator;
    private ReadLocatorListener readLocatorListener;
    private Config config;
    private String bookPath;

    private FolioReader() {
    }

    public static FolioReader get() {
        if (instance == null) instance = new FolioReader();
        return instance;
    }

    /** The position to open the next book at; null opens it at the start. */
    public FolioReader setReadLocator(ReadLocator readLocator) {
        this.readLocator = readLocator;
        return this;
    }

    public FolioReader setReadLocatorListener(ReadLocatorListener readLocatorListener) {
        this.readLocatorListener = readLocatorListener;
        return this;
    }

    /** With save true, the config is also kept for {@link AppUtil#getSavedConfig}. */
    public FolioReader setConfig(Config config, boolean save) {
        this.config = config;
        if (save) AppUtil.saveConfig(config);
        return this;
    }

    public FolioReader openBook(String bookPath) {
        this.bookPath = bookPath;
        return this;
    }

    public String getBookPath() {
        return bookPath;
    }

    public Config getConfig() {
        return config;
    }

    public ReadLocator getReadLocator() {
        return readLocator;
    }

    public ReadLocatorListener getReadLocatorListener() {
        return readLocatorListener;
    }
}
