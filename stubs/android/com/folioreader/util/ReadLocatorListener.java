package com.folioreader.util;

// Stand-in for FolioReader: a real EPUB reader would outgrow its callers, so this one only records
// the book path, config and position it is given and keeps the position listener for the host.

import com.folioreader.model.locators.ReadLocator;

/**
 * Told each reading position the reader reports.
 */
public interface ReadLocatorListener {

    void saveReadLocator(ReadLocator readLocator);
}
