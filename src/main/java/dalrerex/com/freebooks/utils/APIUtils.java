/*
 * Builds the Open Library API client from a base URL that a system property can override.
 */
package dalrerex.com.freebooks.utils;

public class APIUtils {

	public static final String BASE_URL = System.getProperty("openlibrary.url", "https://openlibrary.org/");

	public static APIService getApiService() {
		return RetrofitClient.getClient(BASE_URL).create(APIService.class);
	}
}
