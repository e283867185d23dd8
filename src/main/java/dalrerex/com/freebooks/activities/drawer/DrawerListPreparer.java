/*
 * Builds a new array of seven top-level drawer items in display order: categories, books, authors,
 * series, upgrade, more apps and more. Three of these expand to level-2 sub-items: three under
 * books, two under authors and two under more. All items share one selected color, white selected
 * text and one text color. Each item carries a DrawerConstant identifier, which lets the click
 * listener set in DrawerGenerator tell the items apart.
 */
package dalrerex.com.freebooks.activities.drawer;

import android.graphics.Color;

import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import dalrerex.com.freebooks.R;

/**
 * Prepares the list of drawer items.
 */
final class DrawerListPreparer {
    /**
     * DrawerGenerator calls this while building each drawer. Nothing is cached, so every drawer
     * gets its own item objects.
     */
    public static IDrawerItem[] get() {
        /**
         * Constants
         */
        int selectedColor = Color.parseColor("#5AC1D2");
        // Color.parseColor turns these hex strings into ARGB ints. It throws
        // IllegalArgumentException on a malformed string, so the literals must stay valid.
        int textColor = Color.parseColor("#1A1A1A");
        // Level 2 indents these sub-items under their parent, and they are shown only while the
        // BOOKS item is expanded.
        IDrawerItem[] bookSubDrawerItems = new IDrawerItem[]{
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.downloaded_books)
                        .withIcon(R.drawable.download_grey)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.BOOKS_DOWNLOADED),
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.search_books)
                        .withIcon(R.drawable.ic_search)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.BOOKS_SEARCH),
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.favorite_books)
                        .withIcon(R.drawable.heart_grey)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.BOOKS_FAVORITES)
        };
        // The author sub-items use the same icons as the AUTHORS parent and the book search item,
        // but each has its own identifier.
        IDrawerItem[] authorSubDrawerItems = new IDrawerItem[]{
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.browse_author)
                        .withIcon(R.drawable.ic_author_new)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.AUTHORS_BROWSER),
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.search_author)
                        .withIcon(R.drawable.ic_search)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.AUTHORS_SEARCH)
        };
        // REPORT_ISSUE and RATE_US do not follow the parent-plus-digit pattern, but they stay
        // distinct from all the other identifiers, as the stable ids set in DrawerGenerator
        // require. A trailing comma in an array initializer adds no element.
        IDrawerItem[] moreSubDrawerItems = new IDrawerItem[]{
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.report_issue)
                        .withIcon(R.drawable.email_grey)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.REPORT_ISSUE),
                new SecondaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.rate_us)
                        .withIcon(R.drawable.star_rate)
                        .withLevel(2)
                        .withIdentifier(DrawerConstant.RATE_US),
        };


        // The order of this array is the order shown in the drawer. The HOME item carries the
        // categories label, and only the three ExpandableDrawerItem entries have sub-items.
        return new IDrawerItem[]{
                new PrimaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.categories)
                        .withIcon(R.drawable.ic_baseline_library_books_24)
                        .withIdentifier(DrawerConstant.HOME),
                new ExpandableDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.books)
                        .withSubItems(bookSubDrawerItems)
                        .withIcon(R.drawable.book_grey)
                        .withIdentifier(DrawerConstant.BOOKS),
                new ExpandableDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.authors)
                        .withSubItems(authorSubDrawerItems)
                        .withIcon(R.drawable.ic_author_new)
                        .withIdentifier(DrawerConstant.AUTHORS),
                new PrimaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.series)
                        .withIcon(R.drawable.ic_series__list_24)
                        .withIdentifier(DrawerConstant.SERIES),
                new PrimaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.upgrade_to_premium)
                        .withIcon(R.drawable.premium)
                        .withIdentifier(DrawerConstant.UPGRADE_TO_PREMIUM),
                new PrimaryDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.menu_more_app)
                        .withIcon(R.drawable.ic_more_apps_24)
                        .withIdentifier(DrawerConstant.MORE_APPS),
                new ExpandableDrawerItem()
                        .withSelectedColor(selectedColor)
                        .withSelectedTextColor(Color.WHITE)
                        .withTextColor(textColor)
                        .withName(R.string.more)
                        .withSubItems(moreSubDrawerItems)
                        .withIcon(R.drawable.more_grey)
                        .withIdentifier(DrawerConstant.MORE),
        };
    }
}
