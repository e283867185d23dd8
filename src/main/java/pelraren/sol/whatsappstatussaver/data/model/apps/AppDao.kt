package pelraren.sol.whatsappstatussaver.data.model.apps

import androidx.lifecycle.LiveData

interface AppDao {

    /**
     * Results arrive as LiveData, so observers get later changes after insertAll.
     */
    fun getAll(): LiveData<List<App>>

    fun insertAll(apps: List<App>)

}
