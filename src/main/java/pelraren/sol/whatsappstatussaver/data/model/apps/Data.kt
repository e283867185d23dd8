/*
 * Holds one page of a paged JSON response that Gson maps by the SerializedName keys: page counters
 * plus the App list of that page.
 */
package pelraren.sol.whatsappstatussaver.data.model.apps

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, apps has no default, so Kotlin callers must pass it when constructing.
 */
data class Data(
        @field:SerializedName("totalRecords")
		var totalRecords: Int = 0,

        @field:SerializedName("recordsCurrentPages")
		var recordsCurrentPages: Int = 0,

        @field:SerializedName("lastPage")
		var lastPage: Int = 0,

        @field:SerializedName("hasMorePages")
		var isHasMorePages: Boolean = false,

        @field:SerializedName("recordsPerPage")
		var recordsPerPage: Int = 0,

        @field:SerializedName("firstItemCurrentPage")
		var firstItemCurrentPage: Int = 0,

        @field:SerializedName("currentPage")
		var currentPage: Int = 0,

        @field:SerializedName("lastItemCurrentPage")
		var lastItemCurrentPage: Int = 0,

        @field:SerializedName("apps")
		var apps: List<App>)
