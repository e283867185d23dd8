/*
 * Shows a fixed list of App entries in a RecyclerView, one inflated ItemMoreAppsBinding row each,
 * filling in the name, description, icon and a divider. A tap on a row hands that app's download
 * link to the single listener registered through setMoreAppClickListener, and no listener is held
 * until that call.
 */
package dalrerex.com.freebooks.more_apps

import pelraren.sol.whatsappstatussaver.data.model.apps.App
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dalrerex.com.freebooks.GlobalApp
import dalrerex.com.freebooks.databinding.ItemMoreAppsBinding

class MoreAppsAdapter(
    private val mContext: Context, private val apps: List<App>
) : RecyclerView.Adapter<MoreAppsAdapter.MoreViewHolder>() {

    class MoreViewHolder(var binding: ItemMoreAppsBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var moreAppClickListener: OnMoreAppClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return MoreViewHolder(ItemMoreAppsBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: MoreViewHolder, pos: Int) {
        // Rows not tied to an adapter position are left unbound, and the index used is
        // bindingAdapterPosition rather than pos.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val app = apps[holder.bindingAdapterPosition]

            holder.binding.appName.text = app.appName
            holder.binding.appBrief.text = app.description
            holder.binding.appIcon.setImageUrl(app.icon, GlobalApp.getInstance().imageLoader)
            // The last row hides its divider but keeps its space; with three apps, only index 2 is
            // INVISIBLE.
            holder.binding.viewDivider.visibility =
                if (holder.bindingAdapterPosition == apps.size - 1) View.INVISIBLE else View.VISIBLE
            holder.binding.root.setOnClickListener {
                // A null downloadLink is passed on as an empty string, and with no listener set
                // the tap does nothing.
                moreAppClickListener?.onMoreAppClick(app.downloadLink ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    fun setMoreAppClickListener(moreAppClickListener: OnMoreAppClickListener) {
        this.moreAppClickListener = moreAppClickListener
    }

    interface OnMoreAppClickListener {
        fun onMoreAppClick(url: String)
    }
}
