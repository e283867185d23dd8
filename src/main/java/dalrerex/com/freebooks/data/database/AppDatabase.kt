/*
 * Keeps one Room database for App rows, built on first request and shared after that. Callers get
 * it through getInstance and reach the table through appDao.
 */
package dalrerex.com.freebooks.data.database

import pelraren.sol.whatsappstatussaver.data.model.apps.App
import pelraren.sol.whatsappstatussaver.data.model.apps.AppDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [App::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to other threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "whatsapp-database"
            ).build()
        }
    }
}
