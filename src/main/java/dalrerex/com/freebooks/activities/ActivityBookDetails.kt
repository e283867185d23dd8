/*
 * Shows one book's details screen and handles downloading, opening and favoriting that book.
 * onCreate reads the book from the launching intent, binds the views, sets the favorite heart and
 * the download button label from GlobalApp's saved lists, and fills in the text fields. The
 * download button's label acts as the state of the screen: a tap starts a download on a dedicated
 * background thread, re-shows the progress dialog while one is running, or opens the finished file
 * in FolioReader or the PDF reader activity. Storage permission, the Android/media folder picker,
 * banner and interstitial ads, and Firebase Analytics logging are wired around that flow.
 */
package dalrerex.com.freebooks.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.storage.StorageManager
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile

import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.folioreader.Config
import com.folioreader.FolioReader
import com.folioreader.model.locators.ReadLocator
import com.folioreader.util.AppUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import dalrerex.com.freebooks.GlobalApp
import dalrerex.com.freebooks.R
import dalrerex.com.freebooks.fragments.FolderErrorDialog
import dalrerex.com.freebooks.fragments.FolderPermissionDialog
import dalrerex.com.freebooks.model.Book
import dalrerex.com.freebooks.model.BookNew
import dalrerex.com.freebooks.utils.FileDownloader
import dalrerex.com.freebooks.utils.ProgressBarWheel
import dalrerex.com.freebooks.utils.Utils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

/**
 * Implements the Facebook InterstitialAdListener callbacks for mFacebookInterstitialAd, and
 * FolderPermissionListener so that FolderPermissionDialog can call onGrantClick to start the
 * folder picker.
 */
class ActivityBookDetails() : AppCompatActivity(), View.OnClickListener, InterstitialAdListener,
    FolderPermissionDialog.FolderPermissionListener {

    private val TAG = ActivityBookDetails::class.java.simpleName
    private var activity_root_view: View? = null
    /**
     * Request code passed to requestPermissions in checkAndRequestPermissions;
     * onRequestPermissionsResult handles a result only when its code matches this value.
     */
    private val REQUEST_STORAGE_PERMISSIONS = 57
    private var mScrollView: ScrollView? = null
    private var bookImage: NetworkImageView? = null
    private var bookTitle: TextView? = null
    private var bookAuthor: TextView? = null
    private var bookPublished: TextView? = null
    private var bookDetailPublishedTitle: TextView? = null
    private var bookWordCount: TextView? = null
    private var bookDetailWordCountTitle: TextView? = null
    private var bookDetailDetailsTitle: TextView? = null
    private var bookDescription: TextView? = null
    private var bookDownload: Button? = null
    private var favoriteBookImage: ImageView? = null
    private var mImageLoader: ImageLoader? = null
    /**
     * Set once in onCreate and then dereferenced with !! by most methods, so the launching intent
     * must carry a "BOOK" extra.
     */
    private var mBook: BookNew? = null
    private var mProgressBarWheel: ProgressBarWheel? = null
    private var mDialog: Dialog? = null
    /**
     * Built fresh for each download by initProgressDialog; onClick shows it again if the user taps
     * while a download is running.
     */
    internal var mProgressDialog: ProgressDialog? = null
    private var mAdView: AdView? = null
    private var mFacebookInterstitialAd: InterstitialAd? = null
    private var mLinearLayout: LinearLayout? = null
    private val downloadThread = newSingleThreadContext("download-book")
    /**
     * Every coroutine launched from this scope runs on downloadThread; onDestroy closes that
     * thread.
     */
    private val scope = CoroutineScope(downloadThread)


    /**
     * Call order matters: initScrollView must bind favoriteBookImage and bookDownload before
     * checkFavorite and checkIfBookDownloaded set them, and fillActivity needs the views and mBook
     * to be ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_details)
        val resultIntent = Intent()
        // Sets the favorite result code up front, so whatever path ends the activity, the caller
        // gets that code back and can refresh its favorites.
        setResult(GlobalApp.getInstance().ACTIVITY_RESULT_FAVORITE, resultIntent)

        activity_root_view = findViewById(R.id.activity_root_view)

        // Accepts either a Book, which is converted with toBookNew, or a BookNew under the same
        // key; any other case leaves mBook null or fails the cast.
        if (intent != null) mBook = intent.getParcelableExtra<Parcelable>("BOOK").let { if (it is Book) it.toBookNew() else it as BookNew? }
        mImageLoader = GlobalApp.getInstance().imageLoader
        initToolBar()
        initScrollView()
        checkFavorite()
        checkIfBookDownloaded()
        // initProgressWheel starts spinning and stopProgress hides it right away, because all the
        // details come from the intent and nothing has to load.
        initProgressWheel()
        stopProgress()

        checkAlreadyPro()

        fillActivity()

        //Show Interstitial Ad once every 5 book opens.
        AD_COUNTER++
        if (GlobalApp.getInstance().shouldShowAds() && AD_COUNTER == 1) {
            val adRequest = AdRequest.Builder().build()
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                getString(R.string.am_book_reader_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // The interstitial is shown as soon as it finishes loading, with no
                        // further check on the screen's state.
                        interstitialAd.show(this@ActivityBookDetails)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                    }
                })
        }
        // Resetting at 5 rather than at 1 gives the five-open cycle described above.
        if (AD_COUNTER >= 5) AD_COUNTER = 0

    }

    //Checking once again to verify & remove Ad.
    private fun checkAlreadyPro() {
        // Runs from onCreate and again from onActivityResult, so the banner is either added or
        // torn down to match the current ad setting.
        if (GlobalApp.getInstance().shouldShowAds()) {
            initAdView()
        } else {
            // The container is looked up here when initAdView has not run, because on the no-ads
            // path mLinearLayout may still be null.
            if (mLinearLayout == null) mLinearLayout =
                findViewById(R.id.activity_book_details_bottom_banner_adView)
            if (mAdView != null) mAdView!!.destroy()
            mLinearLayout!!.removeAllViews()
            mLinearLayout!!.visibility = View.GONE
        }
    }

    private fun checkIfBookDownloaded() {
        // The label becomes "open" only when the downloaded map has an entry under this book's id
        // and that entry's own id matches; a missing map or missing entry leaves it as "download",
        // which onClick reads as its starting state.
        if (GlobalApp.getInstance().downloadedBookList != null && GlobalApp.getInstance().downloadedBookList[mBook!!.id] != null) if (mBook!!.id == GlobalApp.getInstance().downloadedBookList[mBook!!.id]!!.id) bookDownload!!.text =
            resources.getString(R.string.open) else bookDownload!!.text =
            resources.getString(R.string.book_download)
        else bookDownload!!.text = resources.getString(R.string.book_download)
    }


    private fun initAdView() {
        // The banner starts hidden and is added to the container, and becomes visible only in
        // onAdLoaded, so a failed load leaves no empty gap on screen.
        mLinearLayout = findViewById(R.id.activity_book_details_bottom_banner_adView)
        val adView = com.google.android.gms.ads.AdView(this)
        adView.visibility = View.GONE
        adView.id = R.id.adview
        adView.adUnitId = getString(R.string.am_book_details_banner_id)
        // The ad size is computed from the container view before the request is made.
        adView.setAdSize(Utils.getBannerAdSize(this, mLinearLayout))
        if (mLinearLayout != null) mLinearLayout!!.addView(adView)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.visibility = View.VISIBLE
                if (mLinearLayout != null) mLinearLayout!!.visibility =
                    View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
            }
        }

        adView.loadAd(AdRequest.Builder().build())
    }


    private fun initDialog() {
        val colorDrawable = ColorDrawable(Color.BLACK)
        // Alpha runs from 0 to 255, so 130 makes the black backdrop about 51% opaque.
        colorDrawable.alpha = 130
        mDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        mDialog!!.window!!.setBackgroundDrawable(colorDrawable)
        // A non-cancelable dialog cannot be dismissed with the back button; only stopProgress
        // closes it.
        mDialog!!.setCancelable(false)
    }

    private fun checkFavorite() {
        // Red heart only when the favorites map has an entry under this id whose stored id equals
        // the book's id; every other case, including a null id or a null map, shows the grey
        // heart.
        if (mBook!!.id != null && GlobalApp.getInstance().favoriteBookList != null && GlobalApp.getInstance()
                .favoriteBookList[mBook!!.id] != null
        )
            if (GlobalApp.getInstance().favoriteBookList[mBook!!.id]!!.id != null && mBook!!.id == GlobalApp.getInstance().favoriteBookList[mBook!!.id]!!.id
            )
                favoriteBookImage!!.setImageDrawable(resources.getDrawable(R.drawable.favorite_heart_red)) else favoriteBookImage!!.setImageDrawable(
                resources.getDrawable(R.drawable.favorite_heart_grey)
            ) else favoriteBookImage!!.setImageDrawable(resources.getDrawable(R.drawable.favorite_heart_grey))
    }

    private fun initScrollView() {
        mScrollView =
            findViewById(R.id.book_details_scroll_view_layout)
        bookImage =
            findViewById(R.id.book_detail_image)
        bookTitle =
            findViewById(R.id.book_detail_title)
        bookAuthor =
            findViewById(R.id.book_detail_author)
        bookPublished =
            findViewById(R.id.book_detail_published)
        bookDetailPublishedTitle =
            findViewById(R.id.book_detail_published_title)
        bookWordCount =
            findViewById(R.id.book_detail_word_count)
        bookDetailWordCountTitle =
            findViewById(R.id.book_detail_word_count_title)
        bookDetailDetailsTitle =
            findViewById(R.id.book_detail_details_title)
        bookDescription =
            findViewById(R.id.book_detail_description)
        favoriteBookImage =
            findViewById(R.id.book_detail_favorite)
        bookDownload =
            findViewById(R.id.book_detail_download)

        favoriteBookImage?.setOnClickListener(this)
        bookDownload?.setOnClickListener(this)
        // Hidden until fillActivity has filled in the fields and makes it visible.
        mScrollView?.visibility = View.GONE
    }

    private fun initProgressWheel() {
        mProgressBarWheel =
            findViewById(R.id.book_detail_progress_wheel)
        startProgress()
    }

    private fun fillActivity() {
        mScrollView!!.visibility = View.VISIBLE
        bookImage!!.setImageUrl(mBook!!.cover, mImageLoader)
        bookTitle!!.text = mBook!!.title
        // Falls back to "N/A" when the book has no author object.
        bookAuthor!!.text = if (mBook!!.authorNew != null) mBook!!.authorNew.title else "N/A"
        // With both values empty, the whole details block is hidden, heading included; otherwise
        // each row hides on its own. For example, an empty issued date with words "1200" hides
        // only the published row and keeps the heading and the word count.
        if (TextUtils.isEmpty(mBook!!.issued) && TextUtils.isEmpty(mBook!!.words)) {
            bookDetailPublishedTitle!!.visibility = View.GONE
            bookPublished!!.visibility = View.GONE
            bookDetailWordCountTitle!!.visibility = View.GONE
            bookWordCount!!.visibility = View.GONE
            bookDetailDetailsTitle!!.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(mBook!!.issued)) {
                bookDetailPublishedTitle!!.visibility = View.GONE
                bookPublished!!.visibility = View.GONE
            } else bookPublished!!.text = mBook!!.issued
            if (TextUtils.isEmpty(mBook!!.words)) {
                bookDetailWordCountTitle!!.visibility = View.GONE
                bookWordCount!!.visibility = View.GONE
            } else bookWordCount!!.text = mBook!!.words
        }
        // The summary is parsed as HTML so its markup is rendered; an empty summary shows the
        // no-description string instead.
        if (!TextUtils.isEmpty(mBook!!.summary)) bookDescription!!.text =
            Html.fromHtml(mBook!!.summary) else bookDescription!!.setText(R.string.no_description)
    }

    private fun initToolBar() {
        val toolbar = findViewById<View>(R.id.toolbar_book_details_activity) as Toolbar
        toolbar.title = resources.getString(R.string.activity_book_details_title)
        toolbar.setTitleTextColor(resources.getColor(R.color.colorBackground))

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.arrow_back_white)
        // Routes the toolbar arrow through onBackPressed so the fade transition is used here too.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Must follow super.onBackPressed, which starts the finish that this transition replaces.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onDestroy() {
        if (mAdView != null) mAdView!!.destroy()
        if (mFacebookInterstitialAd != null) mFacebookInterstitialAd!!.destroy()
        // Releases the download-book thread before the activity is destroyed.
        downloadThread.close()
        super.onDestroy()
        System.gc()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both helpers check state first, so repeated calls don't restart the spin or show or dismiss
     * the dialog twice.
     */
    private fun startProgress() {
        if (mProgressBarWheel != null) {
            mProgressBarWheel!!.visibility = View.VISIBLE
            if (!mProgressBarWheel!!.isSpinning) mProgressBarWheel!!.spin()
        }
        if (mDialog != null && !mDialog!!.isShowing) mDialog!!.show()
    }

    private fun stopProgress() {
        if (mProgressBarWheel != null) {
            if (mProgressBarWheel!!.isSpinning) mProgressBarWheel!!.stopSpinning()
            mProgressBarWheel!!.visibility = View.GONE
        }
        if (mDialog != null && mDialog!!.isShowing) mDialog!!.dismiss()
    }

    private fun downloadBook() {
        // Without a network the method stops after a toast, before any dialog or coroutine is
        // created.
        if (!GlobalApp.getInstance().isNetworkAvailable) {
            val message = resources.getString(R.string.no_internet_connection)
            GlobalApp.getInstance().globalToast(message, this)
            return
        }

        // The dialog is created and shown before the coroutine starts, so the progress callback
        // has a dialog to update from its first call.
        initProgressDialog()
        // The download runs on the single "download-book" thread created with this activity, so
        // downloads started from this screen run one at a time; the thread is closed at onDestroy.
        scope.launch {
            try {
                // If mBook is null the coroutine finishes without downloading anything.
                mBook?.let { book ->
                    val fileDownloader = FileDownloader(book)
                    // FileDownloader reports progress as a number on a 0 to 100 scale, matching
                    // the dialog's max of 100.
                    val file = fileDownloader.downloadBook { progress ->
                        mProgressDialog?.apply {
                            // Dismissing makes isShowing false, so the completion steps run at
                            // most once per dialog; later reports of 100 or more fall through to
                            // setProgress.
                            if (progress >= 100 && isShowing) {
                                dismiss()

                                // Recording the book in the downloaded list is what lets
                                // checkIfBookDownloaded show "open" the next time this screen
                                // opens.
                                GlobalApp.getInstance().updateDownloadList(
                                    mBook,
                                    this@ActivityBookDetails
                                )
                                // Switching the label to "open" moves onClick to its open branch
                                // on the next tap.
                                bookDownload!!.text =
                                    resources.getString(R.string.open)
                                // Stores a running total of downloads, one higher than the saved
                                // count.
                                GlobalApp.getInstance().saveDownloadCount(
                                    GlobalApp.getInstance().downloadCount + 1
                                )
                                // The book_download event carries the SDK level, a fixed app
                                // version string, the platform, and the book's title and file URL.
                                val bundle = Bundle()
                                bundle.putString("os_version", "${Build.VERSION.SDK_INT}")
                                bundle.putString("App_version", "6.004")
                                bundle.putString("Platform", "Android")
                                bundle.putString("book_name", mBook!!.title)
                                bundle.putString("book_url", mBook!!.fileNew.url)
                                FirebaseAnalytics.getInstance(this@ActivityBookDetails)
                                    .logEvent("book_download", bundle)
                            } else
                                setProgress(progress)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the download puts the label back to "download", on the main
                // thread, so the next tap starts over rather than reporting that a download is in
                // progress.
                withContext(Dispatchers.Main) {
                    // mProgressDialog is read with ?. here because the failure can happen before
                    // or after the dialog is dismissed.
                    mProgressDialog?.dismiss()
                    bookDownload!!.text =
                        resources.getString(R.string.book_download)
                    GlobalApp.getInstance().globalToast(
                        getString(R.string.could_not_download_book),
                        applicationContext
                    )
                }
            }
        }

    }

    private fun downloadFileDownloadManager() {
        val uri = Uri.parse(mBook!!.fileNew.url)
        val request = DownloadManager.Request(uri)
        request.setTitle("Book Download.")
        request.setDescription("Book is being downloaded !")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }

    override fun onClick(view: View) {
        // The download button walks through three labels, "download", then "downloading", then
        // "open", and each tap is matched against them. When a permission request has just been
        // shown, the tap does nothing more and the label stays the same.
        when (view.id) {
            R.id.book_detail_download -> {
                if (checkAndRequestPermissions()) {
                    // Labels are trimmed and compared with the string resources, so the layout's
                    // text must match those resources exactly for any branch to fire.
                    if (bookDownload!!.text.toString().trim() == resources.getString(R.string.book_download)) {
                        // The label changes before downloadBook runs, so a second tap during the
                        // download takes the "please wait" branch.
                        bookDownload!!.text = resources.getString(R.string.book_downloading)
                        downloadBook()
                    } else if (bookDownload!!.text.toString().trim() == resources.getString(R.string.book_downloading)) {
                        GlobalApp.getInstance().globalToast(
                            getString(R.string.pleasee_wait_book_downloaded_already_started),
                            applicationContext
                        )
                        // Brings the running download's progress dialog back into view, if one
                        // exists.
                        mProgressDialog?.show()
                    } else if (bookDownload!!.text.toString()
                            .trim() == resources.getString(R.string.open)
                    ) openBook()
                }
                return
            }

            R.id.book_detail_favorite -> {
                // GlobalApp toggles the favorite and returns which way it went; a status that is
                // neither added nor removed leaves the heart as it is.
                val status = GlobalApp.getInstance()
                    .updateFavoriteList(mBook, applicationContext)
                if (status == GlobalApp.getInstance().FAVORITE_ADDED) {
                    favoriteBookImage!!.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.favorite_heart_red)
                    )
                } else if (status == GlobalApp.getInstance().FAVORITE_REMOVED) {
                    favoriteBookImage!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.favorite_heart_grey
                        )
                    )
                }
                return
            }
        }
    }

    fun openBook() {
        // The reader is chosen from the file URL, not from a separate type field; "epub" is tested
        // first, so a URL containing both substrings opens as EPUB.
        val bookExtension = mBook!!.fileNew.url

        // The book id is passed as the book name, so the file on disk is named after the id.
        if (bookExtension.contains("epub")) startEPubReaderActivity(mBook!!.id.toString())
        else if (bookExtension.contains("pdf")) startPdfReaderActivity(mBook!!.id.toString())
        else GlobalApp.getInstance().globalToast(
            getString(R.string.book_format_not_supported),
            applicationContext
        )
    }

    fun startEPubReaderActivity(bookName: String) {
        val downloadedFilePath = GlobalApp.getInstance().downloadedFilePath
        // Keeps the text after the last slash; with no slash, lastIndexOf gives -1 and the start
        // becomes 0, so "123" stays "123" while "a/b" gives "b".
        val bookNameWithoutExtension =
            bookName.substring(bookName.lastIndexOf("/") + 1, bookName.length)

        val filePath = "$downloadedFilePath/$bookNameWithoutExtension.epub"

        val config = Config()
            .setFont(1)
            .setThemeColorRes(R.color.colorPrimary)
            .setShowTts(true)

        // Only night mode is copied from FolioReader's saved config; everything else comes from
        // the config built above.
        if (AppUtil.getSavedConfig(this) != null) {
            val configFolio = AppUtil.getSavedConfig(this)
            config.setNightMode(configFolio!!.isNightMode)
        }

        // Opens at the saved position for this book id, and each new position the reader reports
        // is saved through saveReadLocator.
        FolioReader.get()
            .setReadLocator(GlobalApp.getInstance().getReaderLocator(mBook!!.id))
            .setReadLocatorListener { readLocator -> saveReadLocator(readLocator) }
            .setConfig(config, true)
            .openBook(filePath)

    }

    fun startPdfReaderActivity(bookName: String) {
        val downloadedFilePath = GlobalApp.getInstance().downloadedFilePath
        val bookNameWithoutExtension =
            bookName.substring(bookName.lastIndexOf("/") + 1, bookName.length)

        val filePath = "$downloadedFilePath/$bookNameWithoutExtension.pdf"
        // The PDF reader gets the absolute file path in the BOOK_PATH extra.
        val intent = Intent(this, ActivityPdfReader::class.java)
        intent.putExtra("BOOK_PATH", filePath)
        startActivity(intent)
    }

    override fun onStop() {
        // Hides the wheel and the dimming dialog whenever the screen stops.
        stopProgress()
        super.onStop()
    }

    private fun initProgressDialog() {
        // A determinate 0 to 100 horizontal bar that the user cannot cancel; it is shown right
        // away and closed from the progress callback or the error handler.
        mProgressDialog = ProgressDialog(this)
        mProgressDialog!!.setMessage(
            String.format(
                getString(R.string.format_downloading_book),
                mBook!!.title
            )
        )
        mProgressDialog!!.isIndeterminate = false
        mProgressDialog!!.max = 100
        mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        mProgressDialog!!.setCancelable(false)
        mProgressDialog!!.show()
    }

    private fun checkAndRequestPermissions(): Boolean {
        // WRITE_EXTERNAL_STORAGE is checked only below API 30 (R); from R onward the method
        // returns true without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            val permissionWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

            val listPermissionsNeeded = ArrayList<String>()

            if (permissionWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(
                    this,listPermissionsNeeded.toTypedArray(),
                    REQUEST_STORAGE_PERMISSIONS
                )
                // false means a system permission request is now pending, and its answer arrives
                // in onRequestPermissionsResult.
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSIONS) {
            // The map starts with the write permission marked granted, and the real results
            // overwrite it; a result list that does not mention that permission is therefore
            // treated as granted.
            val perms = HashMap<String, Int>()
            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            // An empty grantResults, which happens when the request is interrupted, leaves
            // everything unchanged.
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices)
                    perms[permissions[i]] = grantResults[i]
                if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
                    && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                ) {
                    readFile()
                } else {
                    // When the system says a rationale should be shown, OK asks again and Cancel
                    // falls back to the snackbar; otherwise the snackbar, which links to settings,
                    // is the only way forward.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        showDialogOK("Storage Access is required for downloading files"
                        ) { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> checkAndRequestPermissions()
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    showSnackBar("Please Grant Storage Permission required for file download.")
                                }
                            }
                        }
                    } else {
                        showSnackBar("Please Grant Storage Permission required for file download.")
                    }
                }
            }
        }
    }

    private fun showDialogOK(message: String, okListener: DialogInterface.OnClickListener) {
        // One listener serves both buttons, and it tells them apart by the `which` argument.
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener)
            .setNegativeButton("Cancel", okListener).create().show()
    }

    private fun showSnackBar(message: String) {
        // The snackbar stays up until it is dismissed, and its action opens this app's system
        // settings page, where the permission can be granted by hand.
        Snackbar.make(activity_root_view!!, message, Snackbar.LENGTH_INDEFINITE)
            .setAction("ENABLE"
            ) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity started with request code 4533 returns OK, the ad setting is checked
        // again so the banner can be removed.
        if (requestCode == 4533 && resultCode == Activity.RESULT_OK) {
            checkAlreadyPro()
        }
    }

    override fun onAdLoaded(ad: Ad) {
        // The Facebook interstitial is shown as soon as it loads.
        if (mFacebookInterstitialAd != null) mFacebookInterstitialAd!!.show()
    }

    override fun onInterstitialDisplayed(ad: Ad) {}

    override fun onInterstitialDismissed(ad: Ad) {}

    override fun onError(ad: Ad, adError: AdError) {}

    override fun onAdClicked(ad: Ad) {}

    override fun onLoggingImpression(ad: Ad) {}

    fun saveReadLocator(readLocator: ReadLocator) {
        // Reading positions are stored per book id, the same key startEPubReaderActivity uses to
        // restore them.
        GlobalApp.getInstance().saveReaderLocator(mBook!!.id, readLocator)
    }

    override fun onGrantClick() {
        // Called from FolderPermissionDialog when the user agrees to pick a folder.
        askForDirectoryPermission()
    }

    //Asks the user to pick the Android/media folder for write access.
    private fun askForDirectoryPermission() {
        try {
            // Takes everything before the first "Android" in the app's external files path and
            // appends "Android/media/"; for example "/storage/emulated/0/Android/data/x/files"
            // gives "/storage/emulated/0/Android/media/".
            val directory = getExternalFilesDir(null).toString().split("Android").toTypedArray()
            val path = directory[0] + "Android/media/"

            val targetDirectory = File(path)
            targetDirectory.exists()
            val sm = getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // createOpenDocumentTreeIntent needs API 29 or later; any exception in this block ends
            // the attempt without launching the picker.
            val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            val uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
            var scheme = uri.toString()
            // The picker's initial URI is rewritten from a root path to a document path, and
            // Android/media is appended, so the picker opens in that folder.
            scheme = scheme.replace("/root/", "/document/")
            scheme += "/Android/media/" //Here how you can specify your default directory
            val initialUri = Uri.parse(scheme)
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri)
            resultLauncher.launch(intent)
        } catch (e: Exception) {
        }
    }


    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data = result.data
            if (data != null) {
                val treeUri = data.data
                val path = treeUri!!.path
                // Only a tree whose path ends in Android/media is accepted; any other folder
                // brings up FolderErrorDialog and no download starts.
                if (path!!.endsWith("Android/media")) {
                    // Persisting the read grant keeps access to the tree URI after the app
                    // restarts.
                    contentResolver.takePersistableUriPermission(
                        treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val treeDocumentFile =
                        DocumentFile.fromTreeUri(this, treeUri)
                    if (treeDocumentFile != null) {
                        treeDocumentFile.uri.toString() + "dalrerex.com.freebooks%2Freebooks/"
                        //Folder access granted, start the download.
                        downloadBook()
                    }
                } else {
                    FolderErrorDialog().show(
                        supportFragmentManager, "FolderErrorDialog"
                    )
                }
            }
        }
    }

    private fun readFile() {

    }

    companion object {
        /**
         * Stored in the companion object, so the count is shared by every instance of this screen
         * and starts again at zero only when the process restarts.
         */
        private var AD_COUNTER = 0
    }
}
