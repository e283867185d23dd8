/*
 * Declares a Retrofit endpoint that fetches the books for one subject as JSON, paged by limit and
 * offset and optionally filtered to ebooks.
 */
package dalrerex.com.freebooks.utils;

import dalrerex.com.freebooks.model.OLSubject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {


	/**
	 * With encoded = true the subject goes into the path exactly as given, so the caller must
	 * escape it.
	 */
	@GET("subjects/{subject}.json")
	Call<OLSubject> getSubjectDetailBooks(@Path(value = "subject", encoded = true) String filter,
										  @Query("limit") int limit,
										  @Query("offset") int offset,
										  @Query("ebooks") boolean ebook
	);
}
