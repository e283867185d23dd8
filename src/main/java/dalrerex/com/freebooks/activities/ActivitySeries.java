/*
 * Shows every series the server returns in a vertical list, fetched with one request when the
 * screen opens, and a banner ad below it when ads are enabled. onCreate builds the backing list
 * before initRecyclerView, because the adapter wraps that same list. The network callback later
 * appends to the list and asks the adapter to update. After each handled reply, checkEmpty swaps
 * between the list and the empty-state view based on the list size. The ad frame is either given a
 * banner that reveals itself once loaded, or emptied and hidden.
 */
package dalrerex.com.freebooks.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import dalrerex.com.freebooks.adapter.AdapterSeries;
import dalrerex.com.freebooks.model.Series;
import dalrerex.com.freebooks.model.series.SeriesResponse;
import dalrerex.com.freebooks.utils.ProgressBarWheel;
import dalrerex.com.freebooks.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySeries extends AppCompatActivity {

    private final String TAG = "ActivitySeries";

    private Toolbar mToolbar = null;

    private TextView mTextViewEmptyText;

    private View mViewSearchRecyclerViewEmpty;

    private RecyclerView mRecyclerViewSearch;

    private AdapterSeries adapterSeries = null;

    private ProgressBarWheel progressBarWheel;

    private ArrayList<Series> seriesArrayList = null;

    /**
     * Frame that hosts the banner. It is looked up in initAdView, or lazily in checkAlreadyPro, so
     * it stays null until one of them runs.
     */
    private FrameLayout mFrameLayout = null;

    private AdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_author_search);

        seriesArrayList = new ArrayList<>();

        initProgressWheel();

        initToolbar();

        initRecyclerView();

        loadMoreItems();

        checkAlreadyPro();
    }


    private void initProgressWheel() {

        progressBarWheel = findViewById(R.id.activity_search_progress_wheel);
        // Starting and then at once stopping leaves the wheel hidden and not spinning until
        // loadMoreItems shows it for the request.
        startProgress();
        stopProgress();
    }


    private void initToolbar() {

        mToolbar = findViewById(R.id.toolbar_author_search);

        mToolbar.setTitle(R.string.series);

        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorBackground));

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.arrow_back_white);

        mToolbar.setNavigationOnClickListener((View v) -> onBackPressed());
    }


    private void initRecyclerView() {

        mTextViewEmptyText = findViewById(R.id.empty_text);

        mViewSearchRecyclerViewEmpty = findViewById(R.id.search_recycler_view_empty_layout);

        mRecyclerViewSearch = findViewById(R.id.search_recycler_view);

        mRecyclerViewSearch

                .setLayoutManager(new LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false));

        adapterSeries = new AdapterSeries(this, seriesArrayList);

        mRecyclerViewSearch.setAdapter(adapterSeries);
    }


    /**
     * With no network this only shows a toast, and checkEmpty is never run, so the list and empty
     * views keep their initial visibility. Otherwise it sends one request for all series, passing
     * the stored session token with a "Bearer " prefix.
     */
    private void loadMoreItems() {

        if (GlobalApp

                .getInstance()

                .isNetworkAvailable()) {

            startProgress();

            final String SESSION_TOKEN = "Bearer " + GlobalApp

                    .getInstance()

                    .getPrefsManager()

                    .getSessionToken();

            Call<SeriesResponse> call = GlobalApp

                    .getInstance()

                    .getRetroFitApiInterface()

                    .getAllSeries(SESSION_TOKEN);

            call.enqueue(new Callback<SeriesResponse>() {

                @Override
                public void onResponse(Call<SeriesResponse> call,
                                       Response<SeriesResponse> response) {

                    // The wheel is stopped before the body is read, so it is also hidden for a
                    // reply whose body is null.
                    stopProgress();

                    final SeriesResponse seriesResponse = response.body();

                    try {

                        // A null body adds nothing and still reaches the size check. If getData()
                        // or getSeries() yields null, addAll throws, and the catch below skips
                        // checkEmpty, so the views stay as they were.
                        if (seriesResponse != null) {

                            seriesArrayList.addAll(seriesResponse.getData().getSeries());

                        }

                        // The empty message is set only when nothing is loaded. With, say, three
                        // series the adapter is refreshed and the text is left untouched.
                        if (seriesArrayList.size() > 0) {

                            if (adapterSeries != null) {

                                adapterSeries.update();

                            }

                        } else {

                           mTextViewEmptyText.setText(R.string.no_book_matching_your_query);
                        }

                        checkEmpty();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SeriesResponse> call, Throwable t) {
                    // A failed request only hides the wheel; the list stays empty and checkEmpty
                    // is not run.
                    stopProgress();
                }
            });

        } else {

            GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), this);
        }
    }


    /**
     * Back goes through exitCall so the closing slide animation is applied.
     */
    @Override
    public void onBackPressed() {

        exitCall();
    }


    /**
     * Both helpers return at once for a null wheel and check isSpinning, so repeated calls neither
     * restart nor re-stop the spin.
     */
    private void startProgress() {

        if (progressBarWheel != null) {

            progressBarWheel.setVisibility(View.VISIBLE);

            if (!progressBarWheel.isSpinning()) {

                progressBarWheel.spin();

            }
        }
    }


    private void stopProgress() {

        if (progressBarWheel != null) {

            if (progressBarWheel.isSpinning()) {

                progressBarWheel.stopSpinning();
            }

            progressBarWheel.setVisibility(View.GONE);
        }
    }


    private void exitCall() {

        ActivitySeries.this.finish();

        // Called right after finish so this exit uses these slide animations instead of the
        // default transition.
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_from_left);
    }

    private void checkEmpty(){
        if(seriesArrayList.size() > 0){
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
            mViewSearchRecyclerViewEmpty.setVisibility(View.GONE);
        }else{
            mRecyclerViewSearch.setVisibility(View.GONE);
            mViewSearchRecyclerViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When ads are off, the frame is looked up if initAdView has not set it, then emptied of any
     * views and hidden.
     */
    private void checkAlreadyPro() {

        if (GlobalApp.getInstance().shouldShowAds()) {

            initAdView();

        } else {

            if (mFrameLayout == null) {

                mFrameLayout = findViewById(R.id.frame_layout_adview);
            }
            if (mAdView != null) {
                mAdView.destroy();
            }
            mFrameLayout.removeAllViews();
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    private void initAdView(){

        mFrameLayout = findViewById(R.id.frame_layout_adview);

        // The banner is created hidden and made visible, together with its frame, only in
        // onAdLoaded. A failed load leaves it hidden.
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(ActivitySeries.this);
        adView.setVisibility(View.GONE);
        adView.setId(R.id.adview);
        adView.setAdUnitId(getString(R.string.am_series_banner));
        // The banner size is computed by Utils from this activity and the frame that will hold it,
        // so the frame must be found first.
        adView.setAdSize(Utils.getBannerAdSize(ActivitySeries.this, mFrameLayout));
        mFrameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

}
