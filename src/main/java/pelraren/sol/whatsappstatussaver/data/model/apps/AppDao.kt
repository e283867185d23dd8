/*
 * Gives Room access to stored App rows for reading and bulk writing.
 */
package pelraren.sol.whatsappstatussaver.data.model.apps

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AppDao {

    @Query("SELECT * FROM apps")
    fun getAll(): LiveData<List<App>>

    /**
     * A row whose id already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(apps: List<App>)

}
