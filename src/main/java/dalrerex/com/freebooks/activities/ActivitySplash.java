/*
 * Decides the first screen at launch. With a stored session token it goes straight on to the
 * landing screen; otherwise it registers the device to obtain a token first. On success the token
 * is saved before the landing screen opens, so it is in place for later use. Registration retries
 * are counted in initialLaunchCount, back is ignored here, and the splash finishes itself once it
 * hands over.
 */
package dalrerex.com.freebooks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;
import dalrerex.com.freebooks.model.RegisterDevice;
import dalrerex.com.freebooks.utils.ProgressBarWheel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends AppCompatActivity {

    private final String TAG = "ActivitySplash";

    private ProgressBarWheel progressBarWheel;

    private ConstraintLayout mRootLayout;

    /**
     * Counts registration retries. Each failed or token-less reply adds one and tries again.
     * Trace: attempts run at counts 0, 1 and 2; the third failure sets it to 3, and
     * handleDeviceRegistration then shows the snackbar instead of calling.
     */
    private int initialLaunchCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        mRootLayout = findViewById(R.id.splash_relative_layout);

        mRootLayout.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(GlobalApp.getInstance().getSessionToken())) {

            handleDeviceRegistration();

        } else {

            loadDashboardActivity();
        }
    }


    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }


    private void loadDashboardActivity() {

        // Both file lists are built before the landing screen starts.
        GlobalApp.getInstance().generateFavoriteFileList();

        GlobalApp.getInstance().generateDownloadedFileList();

        stopProgress();

        startActivity(new Intent(ActivitySplash.this, ActivityLanding.class));

        // finish removes the splash from the back stack, so back from the landing screen does not
        // return here.
        finish();

        overridePendingTransition(R.anim.push_in_from_down, R.anim.push_out_from_down);
    }


    private void handleDeviceRegistration() {

        // The network check and the retry limit share one condition, so being offline and running
        // out of retries both end in the same indefinite no-connection snackbar with empty action
        // text.
        if (GlobalApp.getInstance().isNetworkAvailable() && initialLaunchCount < 3) {

            GlobalApp.getInstance().globalToast(getResources().getString(R.string.progress_dialog_updating_catlog), this);

            Call<RegisterDevice> call = GlobalApp

                    .getInstance()

                    .getRetroFitApiInterface()

                    .registerDevice(GlobalApp.getInstance().getAndroidDeviceID());

            call.enqueue(new Callback<RegisterDevice>() {

                @Override
                public void onResponse(Call<RegisterDevice> call, Response<RegisterDevice> response) {

                    final RegisterDevice registerDevice = response.body();

                    try {

                        // A reply counts as success only with a body, its data and a non-empty API
                        // token. Anything else is handled like a failure and retried while retries
                        // remain.
                        if (registerDevice != null && registerDevice.getRegisterDeviceData() != null &&
                                !TextUtils.isEmpty(registerDevice.getRegisterDeviceData().getApiToken())) {

                            GlobalApp.getInstance()

                                    .setSessionToken(registerDevice.getRegisterDeviceData().getApiToken());

                            // The counter is reset once a token is stored.
                            initialLaunchCount = 0;

                            loadDashboardActivity();

                        } else {

                            if (initialLaunchCount < 3) {

                                initialLaunchCount = initialLaunchCount + 1;

                                handleDeviceRegistration();

                            } else {

                                GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), ActivitySplash.this);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<RegisterDevice> call, Throwable t) {

                    if (initialLaunchCount < 3) {

                        initialLaunchCount = initialLaunchCount + 1;

                        handleDeviceRegistration();

                    } else {

                        stopProgress();

                        GlobalApp.getInstance().globalToast(getResources().getString(R.string.no_internet_connection), ActivitySplash.this);
                    }
                }
            });

        } else {

            GlobalApp.getInstance().globalSnackbar(mRootLayout, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE, "");
        }
    }


    private void initProgressWheel() {

        progressBarWheel = findViewById(R.id.splash_progress_wheel);
        startProgress();
    }


    /**
     * Both progress helpers return at once while progressBarWheel is null, which holds until
     * initProgressWheel assigns it.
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

}
