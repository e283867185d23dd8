/*
 * Shows the favourite books from GlobalApp's in-memory map in a vertical list, through
 * AdapterFavoriteDownloadedBook in favourite mode. onCreate sets up the toolbar, the list and the
 * banner. A DataObserver on the adapter calls checkEmpty after each adapter notification, which
 * switches between the list and the empty-state view. onRestart hands the adapter the current
 * favourite map. startBookDetailActivity opens the details screen for one book.
 */
package dalrerex.com.freebooks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterFavoriteDownloadedBook;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.utils.Utils;

/**
 * Lists favourite books and swaps in an empty-state view whenever the adapter holds no items.
 */
public class ActivityFavorite extends AppCompatActivity {

    private final String TAG = "ActivityFavorite";
    private Toolbar mToolbar = null;
    private RecyclerView mRecyclerView = null;
    private AdapterFavoriteDownloadedBook mAdapterFavoriteDownloadedBook = null;
    private View emptyRecyclerView = null;
    /**
     * Kept so the same observer object that is registered on the adapter stays reachable from this
     * activity.
     */
    private DataObserver mDataObserver = null;
    private FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the init methods, because each of them looks up its views in this
        // layout.
        setContentView(R.layout.activity_favorite);
        initToolBar();
        initRecyclerView();
        checkAlreadyPro();
    }

    /**
     * A book may have been removed from the favourites on the details screen, so the list is
     * rebuilt when this screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // generateFavoriteFileList replaces GlobalApp's map with a new object, so the adapter is
        // handed whatever map GlobalApp holds now rather than keeping the one it got in
        // initRecyclerView.
        mAdapterFavoriteDownloadedBook.update(GlobalApp.getInstance().getFavoriteBookList());
    }

    private void initRecyclerView() {
        emptyRecyclerView = findViewById(R.id.favorite_recycler_view_empty_layout);
        mRecyclerView = findViewById(R.id.favorite_recycler_view);
        mDataObserver = new DataObserver();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // GlobalApp.FAVORITE_LIST_ITEM (1) puts the shared adapter in favourite mode; the map is
        // GlobalApp's own object, not a copy made here.
        mAdapterFavoriteDownloadedBook = new AdapterFavoriteDownloadedBook(this, mRecyclerView, GlobalApp.getInstance().getFavoriteBookList(), GlobalApp.FAVORITE_LIST_ITEM);
        mRecyclerView.setAdapter(mAdapterFavoriteDownloadedBook);
        // Registered before any change to the list so the empty view follows removals.
        mAdapterFavoriteDownloadedBook.registerAdapterDataObserver(mDataObserver);
        // The observer only reacts to later notifications, so the first visibility state has to be
        // set here by hand.
        checkEmpty();
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar_favorite_activity);
        mToolbar.setTitle(getResources().getString(R.string.favorite_books));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        // The back arrow goes through onBackPressed, so it gets the same slide-out animation as
        // the system back key.
        mToolbar.setNavigationOnClickListener((View v) -> onBackPressed());
    }

    public void startBookDetailActivity(BookNew book) {
        Intent mIntent = new Intent(this, ActivityBookDetails.class);
        mIntent.putExtra("BOOK", book);
        startActivity(mIntent);
        // Called right after startActivity, so the fade applies to the switch to the details
        // screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed(), which finishes the activity; the slide animation then
        // replaces the default exit animation.
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    private void checkEmpty() {
        // A null adapter counts as empty. Example: 3 favourites shows the list and hides the empty
        // view; 0 favourites does the opposite.
        if (mAdapterFavoriteDownloadedBook != null && mAdapterFavoriteDownloadedBook.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With ads disabled the container is emptied and hidden; otherwise a banner is built.
     */
    private void checkAlreadyPro() {
        mFrameLayout = findViewById(R.id.frame_layout_adview);
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        } else {
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // The banner stays hidden until onAdLoaded, so an ad that never loads takes up no space.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_downloaded_books_banner));
        // The ad size is worked out by Utils from this activity and the container it will sit in.
        adView.setAdSize(Utils.getBannerAdSize(this, mFrameLayout));
        mFrameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }
        });
        // The request starts only after the listener is set, so the onAdLoaded callback cannot be
        // missed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Re-checks emptiness on every adapter notification.
     */
    class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkEmpty();
        }

        /**
         * RecyclerView's default for this payload variant forwards to the two-argument method
         * above, so a payload change runs checkEmpty twice; checkEmpty only sets visibility, so
         * running it again changes nothing.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            checkEmpty();
        }

        /**
         * A whole-data-set change, such as notifyDataSetChanged, arrives here instead of the range
         * callbacks.
         */
        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty();
        }

    }

}
