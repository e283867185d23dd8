/*
 * Dialog with the same full-width, transparent-window setup whose button reports to the host and
 * then closes. The host is picked up in onAttach, which runs before the view exists, and only when
 * the context implements FolderPermissionListener. Any other host gets a dialog that just closes.
 */
package dalrerex.com.freebooks.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dalrerex.com.freebooks.databinding.DialogFolderPermissionBinding

class FolderPermissionDialog : DialogFragment() {

    private var binding: DialogFolderPermissionBinding? = null
    private var folderPermissionListener: FolderPermissionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFolderPermissionBinding.inflate(inflater).apply {
            dialog?.apply {
                window?.apply {
                    this.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            buttonGotIt.setOnClickListener {
                // The listener is called before dismiss so the host can act while the dialog is
                // still attached. If it is null, the click only closes the dialog.
                folderPermissionListener?.onGrantClick()
                dismiss()
            }
        }
        return binding?.root
    }

    /**
     * Implemented by the host activity. onGrantClick is called once for each press of the dialog's
     * button.
     */
    interface FolderPermissionListener {
        fun onGrantClick()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement the interface is ignored without error, and the
        // listener stays null.
        if (context is FolderPermissionListener)
            folderPermissionListener = context
    }
}
