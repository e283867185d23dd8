/*
 * Supplies the more-apps list to an activity. start observes the apps cached in the database and,
 * when none are cached, requests them from the API, registering the device first if no session
 * token is stored. Fetched apps are saved to the repository and passed straight to the listener.
 * Transport failures and unsuccessful responses are reported through moreAppsDataError. The
 * controller itself is the Retrofit callback for the apps request.
 */
package dalrerex.com.freebooks.more_apps

import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import dalrerex.com.freebooks.GlobalApp
import dalrerex.com.freebooks.data.database.AppRepository
import dalrerex.com.freebooks.interfaces.RetroFitApiInterface
import dalrerex.com.freebooks.model.RegisterDevice
import dalrerex.com.freebooks.model.apps.GetAppsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreAppDataController(val activity: AppCompatActivity) : Callback<GetAppsResponse> {
    private val repository: AppRepository
    private val moreAppsDataListener: MoreAppsDataListener

    /**
     * The activity must implement MoreAppsDataListener, checked here so the constructor throws at
     * once instead of failing on a later callback.
     */
    init {
        repository = AppRepository(activity.application)
        if (activity is MoreAppsDataListener) {
            moreAppsDataListener = activity
        } else {
            throw IllegalArgumentException("Calling activity must implement MoreAppsDataListener")
        }

    }

    fun start() {
        val appsLiveData = repository.getApps()

        // Runs on each emission of the cached list while the activity's lifecycle is active. A
        // null or empty list counts as no cache and starts the network path.
        appsLiveData.observe(activity, Observer {
            if (it == null || it.isEmpty()) {
                GlobalApp.getInstance().run {
                    val apiInterface = retrofitClient.create(RetroFitApiInterface::class.java)
                    // check if we have to register first
                    if (TextUtils.isEmpty(prefsManager.getSessionToken())) {
                        // The device's ANDROID_ID is sent to identify it to the registration
                        // endpoint.
                        val call = apiInterface.registerDevice(
                            Settings.Secure.getString(
                                activity.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        )
                        call!!.enqueue(object : Callback<RegisterDevice> {
                            override fun onResponse(
                                call: Call<RegisterDevice>,
                                response: Response<RegisterDevice>
                            ) {

                                // A null body ends the flow without calling the listener, so
                                // neither data nor an error reaches the activity.
                                response.body()?.let { device ->
                                    try {
                                        // The token is stored in GlobalApp.sessionToken and sent
                                        // at once as the Bearer header. The apps result then
                                        // arrives in this controller's onResponse or onFailure.
                                        device.registerDeviceData?.apiToken?.let { token ->
                                            GlobalApp.getInstance().sessionToken = token
                                            apiInterface.getApps("Bearer $token")
                                                .enqueue(this@MoreAppDataController)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }

                            override fun onFailure(
                                call: Call<RegisterDevice>,
                                t: Throwable
                            ) {
                                moreAppsDataListener.moreAppsDataError()
                            }
                        })
                    } else {
                        // The stored token is sent as "Bearer <token>".
                        apiInterface.getApps("Bearer ${GlobalApp.getInstance().prefsManager.getSessionToken()}")
                            .enqueue(this@MoreAppDataController)
                    }
                }
            } else moreAppsDataListener.moreAppsDataReceive(it)
        })
    }

    override fun onResponse(
        call: Call<GetAppsResponse>,
        response: Response<GetAppsResponse>
    ) {
        // Only 2xx responses count as successful. Any other code is reported as an error.
        if (response.isSuccessful) {
            // A successful response with a null body or null data does nothing.
            response.body()?.data?.let {
                // The apps are saved in the background and also handed to the listener directly,
                // so the screen does not wait for the database write.
                repository.saveAppsList(it.apps)
                moreAppsDataListener.moreAppsDataReceive(it.apps)
            }
        } else {
            moreAppsDataListener.moreAppsDataError()
        }
    }

    /**
     * Covers transport failures, such as no network or an unparseable response.
     */
    override fun onFailure(call: Call<GetAppsResponse>, t: Throwable) {
        moreAppsDataListener.moreAppsDataError()
    }


}
