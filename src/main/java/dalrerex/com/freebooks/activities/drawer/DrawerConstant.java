/*
 * Identifiers that DrawerListPreparer gives to drawer items. Book and author sub-items append one
 * digit to their parent's value, for example 65420 becomes 654201.
 */
package dalrerex.com.freebooks.activities.drawer;

/**
 * Constants used to test which drawer item was clicked.
 */
public interface DrawerConstant {
    int HOME = 65410;
    int BOOKS = 65420;
    int BOOKS_DOWNLOADED = 654202;
    int BOOKS_SEARCH = 654203;
    int BOOKS_FAVORITES = 654201;
    int AUTHORS = 65421;
    int AUTHORS_BROWSER = 654211;
    int AUTHORS_SEARCH = 654212;
    int SERIES = 65422;
    int UPGRADE_TO_PREMIUM = 65415;
    int MORE_APPS = 65416;
    int MORE = 65423;
    int REPORT_ISSUE = 65417;
    int RATE_US = 65413;
}
