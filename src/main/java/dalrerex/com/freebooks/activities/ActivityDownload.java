/*
 * Lists the downloaded books held by the global app object and switches the screen between that
 * list and an empty-state layout as the data changes. The adapter is given the recycler view, that
 * list and the DOWNLOADED_LIST_ITEM constant. DataObserver is registered on the adapter and reruns
 * checkEmpty after every kind of change notification. startBookDetailActivity opens the details
 * screen for a book. A bottom banner ad is added when ads are on; otherwise its frame is emptied
 * and hidden.
 */
package dalrerex.com.freebooks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.adapter.AdapterFavoriteDownloadedBook;
import dalrerex.com.freebooks.model.BookNew;
import dalrerex.com.freebooks.utils.Utils;

public class ActivityDownload extends AppCompatActivity {

    private final String TAG = "ActivityDownload";
    private Toolbar mToolbar = null;
    private RecyclerView mRecyclerView = null;
    private AdapterFavoriteDownloadedBook mAdapterFavoriteDownloadedBook = null;
    private View emptyRecyclerView = null;
    /**
     * Observer that keeps the empty-state layout in step with adapter changes; it is registered
     * once in initRecyclerView.
     */
    private DataObserver mDataObserver = null;
    private FrameLayout mFrameLayout = null;
    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initToolBar();
        initRecyclerView();
        checkAlreadyPro();
    }

    private void initRecyclerView() {
        emptyRecyclerView = findViewById(R.id.download_recycler_view_empty_layout);
        mRecyclerView = findViewById(R.id.download_recycler_view);
        mDataObserver = new DataObserver();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapterFavoriteDownloadedBook = new AdapterFavoriteDownloadedBook(this, mRecyclerView, GlobalApp.getInstance().getDownloadedBookList(), GlobalApp.DOWNLOADED_LIST_ITEM);
        mRecyclerView.setAdapter(mAdapterFavoriteDownloadedBook);
        // Registered after setAdapter, so removing the last book through the adapter switches to
        // the empty layout once the adapter notifies.
        mAdapterFavoriteDownloadedBook.registerAdapterDataObserver(mDataObserver);
        // Called once directly because the observer only reacts to later notifications, so an
        // empty list shows the empty layout from the start.
        checkEmpty();
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar_download_activity);
        mToolbar.setTitle(getResources().getString(R.string.activity_download_title));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDownload.this.onBackPressed();
            }
        });
    }

    /**
     * Passes the book as the "BOOK" parcel and fades between the screens.
     */
    public void startBookDetailActivity(BookNew book) {
        Intent mIntent = new Intent(this, ActivityBookDetails.class);
        mIntent.putExtra("BOOK", book);
        startActivity(mIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set after super.onBackPressed so it applies to leaving this
        // screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    private void checkEmpty() {
        // A null adapter is treated as empty and shows the empty layout.
        if (mAdapterFavoriteDownloadedBook != null && mAdapterFavoriteDownloadedBook.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When ads are off, the banner frame is emptied and hidden; the lookup runs only if initAdView
     * has not set the field.
     */
    private void checkAlreadyPro() {
        if(GlobalApp.getInstance().shouldShowAds()) {
            initAdView();
        }
        else {
            if (mFrameLayout == null) {
                mFrameLayout = findViewById(R.id.frame_layout_adview);
            }
            if(mAdView != null) {
                mAdView.destroy();
            }
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView() {
        mFrameLayout = findViewById(R.id.frame_layout_adview);
        // Fully qualified because the imported AdView name refers to the Facebook class.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        // Hidden until onAdLoaded shows both the ad and its frame; a failed load leaves it hidden.
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_downloaded_books_banner));
        // The banner size comes from the frame the ad is added to, before the ad is requested.
        adView.setAdSize(Utils.getBannerAdSize(this, mFrameLayout));
        mFrameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * An inner class rather than a static one, so each callback can call the activity's
     * checkEmpty. Every override calls super and then rechecks, since any insert, removal, move or
     * change can make the list empty or non-empty.
     */
    class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            checkEmpty();
        }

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
         * Covers notifyDataSetChanged, which reports no ranges.
         */
        @Override
        public void onChanged() {
            super.onChanged();
            checkEmpty();
        }

    }

}
