/*
 * Defines an app record that Gson fills from the JSON keys named in SerializedName and that Room
 * stores as a row of the apps table. Each field is mutable and has a default of null or zero.
 */
package pelraren.sol.whatsappstatussaver.data.model.apps

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "apps")
data class App(

        @field:SerializedName("app_name")
		var appName: String? = null,

        @field:SerializedName("download_link")
		var downloadLink: String? = null,

        @field:SerializedName("icon")
		var icon: String? = null,

        @field:SerializedName("description")
		var description: String? = null,

        @PrimaryKey @field:SerializedName("id")
		var id: Int = 0,

        @field:SerializedName("platform")
		var platform: String? = null
){

    /**
     * Prints every field in quotes under the label AppsItem; unset strings show as null.
     */
    override fun toString(): String {
        return "AppsItem{" +
                "app_name = '" + appName + '\'' +
                ",download_link = '" + downloadLink + '\'' +
                ",icon = '" + icon + '\'' +
                ",description = '" + description + '\'' +
                ",id = '" + id + '\'' +
                ",platform = '" + platform + '\'' +
                "}"
    }
}
