package dalrerex.com.freebooks.model.authors;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the author list and author search calls; "data" holds one page of authors.
 */
public class AuthorsResponse {

	/**
	 * Gson leaves this null when the body has no "data" key.
	 */
	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
