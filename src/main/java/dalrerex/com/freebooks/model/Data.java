/*
 * Carries one page of book results together with the paging fields the API sends beside it: total
 * count, page size, current and last page, and whether more pages follow. Gson fills it from the
 * JSON keys in @SerializedName, and the Parcelable code lets a page be passed between components.
 * The Parcel constructor and writeToParcel must keep the same field order.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data implements Parcelable {


    public final static Parcelable.Creator<Data> CREATOR = new Creator<Data>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        public Data[] newArray(int size) {
            return (new Data[size]);
        }

    };
    /**
     * Boxed types let a key missing from the JSON stay null rather than zero, so callers must
     * null-check before unboxing; for example, an absent hasMorePages makes if (getHasMorePages())
     * throw NullPointerException.
     */
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;
    @SerializedName("recordsPerPage")
    @Expose
    private Integer recordsPerPage;
    @SerializedName("currentPage")
    @Expose
    private Integer currentPage;
    @SerializedName("hasMorePages")
    @Expose
    private Boolean hasMorePages;
    /**
     * Declared as Object, so Gson maps whatever JSON value appears here to its generic form: null
     * stays null and a string becomes a String.
     */
    @SerializedName("prevPageUrl")
    @Expose
    private Object prevPageUrl;
    @SerializedName("nextPageUrl")
    @Expose
    private String nextPageUrl;
    @SerializedName("lastPage")
    @Expose
    private Integer lastPage;
    @SerializedName("recordsCurrentPages")
    @Expose
    private Integer recordsCurrentPages;
    @SerializedName("firstItemCurrentPage")
    @Expose
    private Integer firstItemCurrentPage;
    @SerializedName("lastItemCurrentPage")
    @Expose
    private Integer lastItemCurrentPage;
    /**
     * Null until Gson finds a books key; there is no empty default.
     */
    @SerializedName("books")
    @Expose
    private ArrayList<BookNew> books = null;

    /**
     * Values are read in the same order writeToParcel writes them, and readValue restores nulls
     * for each boxed field.
     */
    @SuppressWarnings("unchecked")
    protected Data(Parcel in) {
        this.totalRecords = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.recordsPerPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.currentPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.hasMorePages = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // readValue returns whatever type was written, so prevPageUrl comes back as the same kind
        // of value it held, for example a String or null.
        this.prevPageUrl = in.readValue((Object.class.getClassLoader()));
        this.nextPageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.lastPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.recordsCurrentPages = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.firstItemCurrentPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.lastItemCurrentPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // The books list is rebuilt by readArrayList, each element read through readValue. Because
        // BookNew is Parcelable, writeValue stored its class name, and the element is recreated
        // from that name.
        this.books = in.readArrayList((Book.class.getClassLoader()));
    }

    /**
     * No args constructor for use in serialization
     */
    public Data() {
    }

    /**
     * Stores each argument as given; the books list is kept by reference, not copied.
     */
    public Data(Integer totalRecords, Integer recordsPerPage, Integer currentPage, Boolean hasMorePages, Object prevPageUrl, String nextPageUrl, Integer lastPage, Integer recordsCurrentPages, Integer firstItemCurrentPage, Integer lastItemCurrentPage, ArrayList<BookNew> books) {
        super();
        this.totalRecords = totalRecords;
        this.recordsPerPage = recordsPerPage;
        this.currentPage = currentPage;
        this.hasMorePages = hasMorePages;
        this.prevPageUrl = prevPageUrl;
        this.nextPageUrl = nextPageUrl;
        this.lastPage = lastPage;
        this.recordsCurrentPages = recordsCurrentPages;
        this.firstItemCurrentPage = firstItemCurrentPage;
        this.lastItemCurrentPage = lastItemCurrentPage;
        this.books = books;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Integer getRecordsPerPage() {
        return recordsPerPage;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Boolean getHasMorePages() {
        return hasMorePages;
    }

    public void setHasMorePages(Boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
    }

    public Object getPrevPageUrl() {
        return prevPageUrl;
    }

    public void setPrevPageUrl(Object prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public Integer getRecordsCurrentPages() {
        return recordsCurrentPages;
    }

    public void setRecordsCurrentPages(Integer recordsCurrentPages) {
        this.recordsCurrentPages = recordsCurrentPages;
    }

    public Integer getFirstItemCurrentPage() {
        return firstItemCurrentPage;
    }

    public void setFirstItemCurrentPage(Integer firstItemCurrentPage) {
        this.firstItemCurrentPage = firstItemCurrentPage;
    }

    public Integer getLastItemCurrentPage() {
        return lastItemCurrentPage;
    }

    public void setLastItemCurrentPage(Integer lastItemCurrentPage) {
        this.lastItemCurrentPage = lastItemCurrentPage;
    }

    public ArrayList<BookNew> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<BookNew> books) {
        this.books = books;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls and the Object-typed prevPageUrl survive
     * the round trip as long as the value is a type Parcel supports.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalRecords);
        dest.writeValue(recordsPerPage);
        dest.writeValue(currentPage);
        dest.writeValue(hasMorePages);
        dest.writeValue(prevPageUrl);
        dest.writeValue(nextPageUrl);
        dest.writeValue(lastPage);
        dest.writeValue(recordsCurrentPages);
        dest.writeValue(firstItemCurrentPage);
        dest.writeValue(lastItemCurrentPage);
        // writeList writes the size and then each BookNew through writeValue; a null list is
        // written as a marker that readArrayList turns back into null.
        dest.writeList(books);
    }

}
