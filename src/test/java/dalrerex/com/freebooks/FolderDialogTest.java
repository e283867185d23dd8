/*
 * Runs the book-details folder flow under Robolectric with the stub server running and a primary
 * emulated storage volume added. pickFolder shows FolderPermissionDialog and taps its button. It
 * then checks the document-tree picker request and feeds a chosen tree URI back as the picker's
 * result. The Android/media tree should start the download and leave no FolderErrorDialog. Any
 * other tree should raise that dialog and leave the download button unchanged.
 */
package dalrerex.com.freebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.widget.Button;

import dalrerex.com.freebooks.activities.ActivityBookDetails;
import dalrerex.com.freebooks.fragments.FolderErrorDialog;
import dalrerex.com.freebooks.fragments.FolderPermissionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderDialogTest {

    private ActivityBookDetails activity;

    @Before
    public void setUp() throws Exception {
        // The stub server must be running, and the app registered with it, before the details
        // screen is opened, because the download goes through it.
        StubServerSupport.start();
        StubServerSupport.register();
        // Robolectric knows no storage volume until one is added; a phone has its primary one.
        StorageManager sm = (StorageManager) GlobalApp.getInstance().getSystemService(Context.STORAGE_SERVICE);
        // The volume's path is the emulated external storage directory, mounted, owned by user
        // handle 0, and flagged primary and emulated.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // Each test opens its own details activity through BookDetailsTest's helpers.
        activity = BookDetailsTest.open(BookDetailsTest.book(1, 2));
    }

    /** Shows the permission dialog, taps its button and answers the folder picker with the tree. */
    private void pickFolder(String tree) {
        FolderPermissionDialog dialog = new FolderPermissionDialog();
        dialog.show(activity.getSupportFragmentManager(), "FolderPermissionDialog");
        // Runs the show transaction now so the dialog's view exists before requireView is called.
        activity.getSupportFragmentManager().executePendingTransactions();
        ((Button) dialog.requireView().findViewById(R.id.button_got_it)).performClick();

        // Clicking the button must launch a picker for a result; the test reads that request back
        // from the shadow.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The initial URI points the picker at Android/media on the primary volume.
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/document/primary/Android/media/"),
                picker.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        // Answers the picker as the user would, with RESULT_OK and the chosen tree URI as the
        // data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
    }

    @Test
    public void theMediaFolderStartsTheDownload() {
        // Percent-decoded, this tree is primary:Android/media, the folder the picker was pointed
        // at.
        pickFolder("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");
        // Accepting the folder shows a ProgressDialog right away, before the download finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Button label = activity.findViewById(R.id.book_detail_download);
        // Polls until the button label changes from Download to Open, which marks the download as
        // finished.
        StubServerSupport.waitFor(() -> label.getText().toString().equals("Open"));
        // The file lands in the app's download path, named 2.pdf.
        assertTrue(new File(GlobalApp.getInstance().getDownloadedFilePath(), "2.pdf").exists());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FolderErrorDialog"));
    }

    @Test
    public void anotherFolderShowsTheErrorDialog() {
        // This tree is primary:Download, which is not the media folder.
        pickFolder("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        // The error dialog is added by a transaction, so pending transactions are run before the
        // lookup.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FolderErrorDialog") instanceof FolderErrorDialog);
        // The download never started, so the button keeps its Download label.
        assertEquals("Download", ((Button) activity.findViewById(R.id.book_detail_download)).getText().toString());
    }
}
