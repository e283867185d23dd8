/*
 * Declares the HTTP endpoints the app calls as Retrofit methods, resolved against the base URL of
 * whichever Retrofit instance creates this interface. Every method except registerDevice and
 * getZip takes the Authorization header value as its first argument, so callers must supply it on
 * each request. The book lists, the author list and both searches also take a page number, sent as
 * the page query parameter. getZip fetches an absolute URL as a stream.
 */
package dalrerex.com.freebooks.interfaces;

import dalrerex.com.freebooks.model.BookCategoryLanguageResponse;
import dalrerex.com.freebooks.model.CategoryResponse;
import dalrerex.com.freebooks.model.RegisterDevice;
import dalrerex.com.freebooks.model.apps.GetAppsResponse;
import dalrerex.com.freebooks.model.authors.AuthorsResponse;
import dalrerex.com.freebooks.model.series.SeriesResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetroFitApiInterface {

    /**
     * Sends deviceId as a form-encoded body field, and is one of the two calls here that carry no
     * Authorization header.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterDevice> registerDevice(@Field("deviceId") String deviceId);

    /**
     * Both path segments are filled from the arguments; for example, categoryId 3, lang "en" and
     * page 2 request books/category/3/en?page=2.
     */
    @GET("books/category/{categoryId}/{lang}")
    Call<BookCategoryLanguageResponse> getBooksCategoriesLanguage(@Header("Authorization") String auth,
                                                                  @Path("categoryId") int categoryId,
                                                                  @Path("lang") String lang,
                                                                  @Query("page") int pageNumber);

    @GET("books/author/{authorId}")
    Call<BookCategoryLanguageResponse> getAuthorsBooks(@Header("Authorization") String auth,
                                                                  @Path("authorId") int authorId,
                                                                  @Query("page") int pageNumber);
    @GET("books/series/{seriesId}")
    Call<BookCategoryLanguageResponse> getSeriesBooks(@Header("Authorization") String auth,
                                                       @Path("seriesId") int seriesId,
                                                       @Query("page") int pageNumber);


    @GET("categories")
    Call<CategoryResponse> getCategories(@Header("Authorization") String auth);

    @GET("series")
    Call<SeriesResponse> getAllSeries(@Header("Authorization") String auth);

    @GET("authors")
    Call<AuthorsResponse> getAuthors(@Header("Authorization") String auth,
                                     @Query("page") int pageNumber);


    /**
     * Retrofit URL-encodes path values by default, so a search string with spaces or a slash stays
     * within the single searchString segment.
     */
    @GET("search/books/{searchString}")
    Call<BookCategoryLanguageResponse> searchBooks(@Header("Authorization") String auth,
                                                   @Path("searchString") String searchString,
                                                   @Query("page") int pageNumber);


    @GET("search/authors/{searchString}")
    Call<AuthorsResponse> searchAuthors(@Header("Authorization") String auth,
                                        @Path("searchString") String searchString,
                                        @Query("page") int pageNumber);

    /**
     * The id and platform query values are fixed in the annotation; only the header varies per
     * call.
     */
    @GET("apps?id=2&platform=android")
    Call<GetAppsResponse> getApps(@Header("Authorization") String auth);

    @Streaming
    @GET
    Call<ResponseBody> getZip(@Url String url);


}
