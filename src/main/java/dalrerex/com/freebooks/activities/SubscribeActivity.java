/*
 * Runs a subscription purchase for the "unlimited_downloads" product through the Play Billing
 * client, with this activity acting as the listener for every step. onClickTry connects, and
 * onBillingSetupFinished then asks for the product details. onSkuDetailsResponse opens the
 * purchase screen, and onPurchasesUpdated passes matching purchases to handlePurchase, which
 * acknowledges them. onAcknowledgePurchaseResponse saves pro status through GlobalApp, returns
 * RESULT_OK and closes the activity. Each step starts only from the previous callback, and
 * progressDialog is shared between the acknowledge request and its response.
 */
package dalrerex.com.freebooks.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.folioreader.util.ProgressDialog;

import dalrerex.com.freebooks.GlobalApp;
import dalrerex.com.freebooks.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends AppCompatActivity implements PurchasesUpdatedListener,
        BillingClientStateListener,
        SkuDetailsResponseListener,
        AcknowledgePurchaseResponseListener {
    private final String TAG = SubscribeActivity.class.getSimpleName();
    /**
     * The client is built once in onCreate, and every later step goes through it.
     */
    private BillingClient billingClient;
    Button btnTry;
    Dialog progressDialog;

    /**
     * Each tap starts a new connection attempt, and the flow continues in onBillingSetupFinished.
     */
    public void onClickTry(View view) {
        //start the subscribing procedures
        billingClient.startConnection(this);
    }

    public void onClickClose(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        // setListener sends purchase results to onPurchasesUpdated, and enablePendingPurchases
        // lets the client accept purchases that complete later.
        billingClient = BillingClient.newBuilder(SubscribeActivity.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK code with a null list falls through to the generic error toast below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                List<String> skus = purchase.getSkus();
                for (String sku : skus) {
                    // The SKU is matched here without regard to case, while onSkuDetailsResponse
                    // needs an exact match.
                    if ("unlimited_downloads".equalsIgnoreCase(sku)) {
                        handlePurchase(purchase);
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            GlobalApp.getInstance().globalToast(getString(R.string.you_have_cancelled_the_subscription), getApplicationContext());
        } else {
            // Handle any other error codes.
            GlobalApp.getInstance().globalToast(getString(R.string.message_error_complete_subscription), getApplicationContext());
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only a purchased, not yet acknowledged purchase goes on. Pending or already acknowledged
        // purchases end here with no message and no pro setting saved.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The dialog is kept in a field so that onAcknowledgePurchaseResponse can dismiss
                // it.
                progressDialog = ProgressDialog.show(SubscribeActivity.this, getString(R.string.please_wait));
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
            }
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other setup result ends the flow without a message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready; query the subscription details.
            List<String> skuList = new ArrayList<String>();
            skuList.add("unlimited_downloads");

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // SUBS makes the query look up a subscription, not a one-time product.
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            billingClient.querySkuDetailsAsync(params.build(), this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        GlobalApp.getInstance().globalToast(getString(R.string.unable_to_connect_billing_service), getApplicationContext());
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                String sku = skuDetails.getSku();
                if ("unlimited_downloads".equals(sku)) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    billingClient.launchBillingFlow(SubscribeActivity.this, billingFlowParams);
                }
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The dialog is dismissed before the result is checked, so it closes on failure too.
        progressDialog.dismiss();
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            GlobalApp.getInstance().globalToast(getString(R.string.message_error_complete_subscription), getApplicationContext());
            return;
        }
        GlobalApp.getInstance().globalToast(getString(R.string.message_success_complete_subscription), getApplicationContext());
        // Pro status is saved only after the acknowledgement succeeds, and RESULT_OK then tells
        // the caller that the subscription went through.
        GlobalApp.getInstance().saveProSettings();
        setResult(RESULT_OK);
        finish();
    }
}
