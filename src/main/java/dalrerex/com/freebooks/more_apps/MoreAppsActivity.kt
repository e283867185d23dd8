/*
 * Screen listing other apps. It shows a progress bar, starts MoreAppDataController, and when data
 * arrives swaps the progress bar for a RecyclerView backed by MoreAppsAdapter. Tapping an app
 * opens its URL through an ACTION_VIEW intent. Implementing MoreAppsDataListener is required,
 * because the controller's constructor throws otherwise.
 */
package dalrerex.com.freebooks.more_apps

import pelraren.sol.whatsappstatussaver.data.model.apps.App
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import dalrerex.com.freebooks.R
import dalrerex.com.freebooks.databinding.ActivityMoreAppsBinding

class MoreAppsActivity : AppCompatActivity(), MoreAppsDataListener {

    private lateinit var binding: ActivityMoreAppsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@MoreAppsActivity, R.drawable.arrow_back_white))
            setDisplayHomeAsUpEnabled(true)
        }

        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerViewMoreApps.visibility = View.GONE

        // The controller is not kept in a field. Its LiveData observer is tied to this activity's
        // lifecycle and keeps it working.
        MoreAppDataController(this).start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
    /**
     * Each call builds a new adapter and replaces the previous one, so a second delivery, from the
     * cache or the network, simply redraws the list.
     */
    override fun moreAppsDataReceive(data: List<App>) {
        val adapter = MoreAppsAdapter(this, data)
        adapter.setMoreAppClickListener(object : MoreAppsAdapter.OnMoreAppClickListener {
            override fun onMoreAppClick(url: String) {
                try {
                    val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(storeIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@MoreAppsActivity, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show()
                }

            }
        })
        binding.progressBar.visibility = View.GONE
        binding.recyclerViewMoreApps.visibility = View.VISIBLE
        binding.recyclerViewMoreApps.adapter = adapter
    }

    override fun moreAppsDataError() {

    }
}
