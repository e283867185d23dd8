package com.folioreader;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

/**
 * Reader settings; each setter returns this config for chaining.
 */
public class Config {

    private int font;
    private int themeColorRes;
    private boolean showTts;
    private boolean nightMode;

    public Config setFont(int font) {
        this.font = font;
        return this;
    }

    public Config setThemeColorRes(int themeColorRes) {
        this.themeColorRes = themeColorRes;
        return this;
    }

    public Config setShowTts(boolean showTts) {
        this.showTts = showTts;
        return this;
    }

    public Config setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return this;
    }

    public boolean isNightMode() {
        return nightMode;
    }
}
