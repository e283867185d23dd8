/*
 * Shows a full-width dialog about a folder error whose only action is a button that closes it.
 */
package dalrerex.com.freebooks.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import dalrerex.com.freebooks.databinding.DialogFolderErrorBinding

class FolderErrorDialog : DialogFragment() {

    private var binding: DialogFolderErrorBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFolderErrorBinding.inflate(inflater).apply {
            // Window sizing happens here in onCreateView. If the fragment has no dialog, or the
            // dialog has no window, this step is skipped and only the view is inflated.
            dialog?.apply {
                window?.apply {
                    this.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    // Removing the default window background means only the inflated layout is
                    // drawn.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            buttonGotIt.setOnClickListener {
                // The dialog is only dismissed here. No result is reported back to the host.
                dismiss()
            }
        }
        return binding?.root
    }
}
