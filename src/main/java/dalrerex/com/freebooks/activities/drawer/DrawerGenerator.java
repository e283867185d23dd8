/*
 * Builds the navigation drawer for an activity that also handles its item clicks. It combines the
 * items from DrawerListPreparer with a header and a sticky footer layout, and uses a cross-fade
 * item animator. Callers get null when the activity does not implement
 * Drawer.OnDrawerItemClickListener, so they must check for it.
 */
package dalrerex.com.freebooks.activities.drawer;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.DimenHolder;

import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.utils.AlphaCrossFadeAnimator;

/**
 * Generates the drawer.
 */
public final class DrawerGenerator {
    public static Drawer get(Activity activity, Toolbar toolbar) {
        // This check makes the listener cast below work. The stable ids depend on the
        // DrawerConstant identifiers, and all fourteen of them are distinct.
        if (activity instanceof Drawer.OnDrawerItemClickListener) {
            return new DrawerBuilder()
                    .withActivity(activity)
                    .withToolbar(toolbar)
                    .withHasStableIds(true)
                    .withSliderBackgroundColorRes(R.color.white)
                    .withItemAnimator(new AlphaCrossFadeAnimator())
                    .withHeader(R.layout.nav_header_main)
                    .withHeaderHeight(DimenHolder.fromResource(R.dimen.material_drawer_account_header_height))
                    .withStickyFooter(R.layout.nav_footer_main)
                    .withCloseOnClick(false)
                    .addDrawerItems(DrawerListPreparer.get())
                    .withOnDrawerItemClickListener((Drawer.OnDrawerItemClickListener) activity)
                    .withShowDrawerOnFirstLaunch(true)
                    .build();
        }else {
            return null;
        }
    }
}
