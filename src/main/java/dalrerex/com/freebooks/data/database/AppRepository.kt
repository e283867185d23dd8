/*
 * Wraps the App DAO from the shared database. Reads return the DAO's LiveData directly, while
 * saves are launched on the main dispatcher and switched to the IO dispatcher for the insert.
 */
package dalrerex.com.freebooks.data.database

import pelraren.sol.whatsappstatussaver.data.model.apps.App
import pelraren.sol.whatsappstatussaver.data.model.apps.AppDao
import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AppRepository (application: Application) : CoroutineScope {
    private var appDao: AppDao = AppDatabase.getInstance(application).appDao()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun getApps(): LiveData<List<App>> {
        return appDao.getAll()
    }

    fun saveAppsList(apps: List<App>) {
        // Returns at once. The insert runs later in a coroutine, so code that reads right after
        // this call may not see the new rows yet.
        launch { setApps(apps) }
    }

    private suspend fun setApps(apps: List<App>) {
        withContext(Dispatchers.IO) { appDao.insertAll(apps) }
    }


}
