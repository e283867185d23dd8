/*
 * Holds one page of a paged listing as Gson maps it from JSON, with paging counters, neighbouring
 * page URLs and the page's entries, and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types. CREATOR calls that constructor to rebuild an instance. The entry list is filled from
 * either an "authors" or a "books" key, so one class serves both kinds of listing.
 */
package dalrerex.com.freebooks.model.authors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {

	@SerializedName("totalRecords")
	private int totalRecords;

	@SerializedName("nextPageUrl")
	private String nextPageUrl;

	@SerializedName("recordsCurrentPages")
	private int recordsCurrentPages;

	@SerializedName("lastPage")
	private int lastPage;

	@SerializedName("hasMorePages")
	private boolean hasMorePages;

	@SerializedName("recordsPerPage")
	private int recordsPerPage;

	@SerializedName("firstItemCurrentPage")
	private int firstItemCurrentPage;

	@SerializedName("currentPage")
	private int currentPage;

	@SerializedName("prevPageUrl")
	private String prevPageUrl;

	@SerializedName("lastItemCurrentPage")
	private int lastItemCurrentPage;

	/**
	 * Gson accepts either key for this field, so a books response also lands in this list of
	 * Author.
	 */
	@SerializedName(value = "authors",alternate = {"books"})
	private List<Author> authors;

	public void setTotalRecords(int totalRecords){
		this.totalRecords = totalRecords;
	}

	public int getTotalRecords(){
		return totalRecords;
	}

	public void setNextPageUrl(String nextPageUrl){
		this.nextPageUrl = nextPageUrl;
	}

	public String getNextPageUrl(){
		return nextPageUrl;
	}

	public void setRecordsCurrentPages(int recordsCurrentPages){
		this.recordsCurrentPages = recordsCurrentPages;
	}

	public int getRecordsCurrentPages(){
		return recordsCurrentPages;
	}

	public void setLastPage(int lastPage){
		this.lastPage = lastPage;
	}

	public int getLastPage(){
		return lastPage;
	}

	public void setHasMorePages(boolean hasMorePages){
		this.hasMorePages = hasMorePages;
	}

	public boolean isHasMorePages(){
		return hasMorePages;
	}

	public void setRecordsPerPage(int recordsPerPage){
		this.recordsPerPage = recordsPerPage;
	}

	public int getRecordsPerPage(){
		return recordsPerPage;
	}

	public void setFirstItemCurrentPage(int firstItemCurrentPage){
		this.firstItemCurrentPage = firstItemCurrentPage;
	}

	public int getFirstItemCurrentPage(){
		return firstItemCurrentPage;
	}

	public void setCurrentPage(int currentPage){
		this.currentPage = currentPage;
	}

	public int getCurrentPage(){
		return currentPage;
	}

	public void setPrevPageUrl(String prevPageUrl){
		this.prevPageUrl = prevPageUrl;
	}

	public String getPrevPageUrl(){
		return prevPageUrl;
	}

	public void setLastItemCurrentPage(int lastItemCurrentPage){
		this.lastItemCurrentPage = lastItemCurrentPage;
	}

	public int getLastItemCurrentPage(){
		return lastItemCurrentPage;
	}

	public void setAuthors(List<Author> authors){
		this.authors = authors;
	}

	public List<Author> getAuthors(){
		return authors;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"totalRecords = '" + totalRecords + '\'' + 
			",nextPageUrl = '" + nextPageUrl + '\'' + 
			",recordsCurrentPages = '" + recordsCurrentPages + '\'' + 
			",lastPage = '" + lastPage + '\'' + 
			",hasMorePages = '" + hasMorePages + '\'' + 
			",recordsPerPage = '" + recordsPerPage + '\'' + 
			",firstItemCurrentPage = '" + firstItemCurrentPage + '\'' + 
			",currentPage = '" + currentPage + '\'' + 
			",prevPageUrl = '" + prevPageUrl + '\'' + 
			",lastItemCurrentPage = '" + lastItemCurrentPage + '\'' + 
			",authors = '" + authors + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		// Returning 0 says the parcelled contents include no special objects such as file
		// descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.totalRecords);
		dest.writeString(this.nextPageUrl);
		dest.writeInt(this.recordsCurrentPages);
		dest.writeInt(this.lastPage);
		// The flag is written as a byte, 1 for true and 0 for false, and the constructor reads any
		// nonzero byte back as true.
		dest.writeByte(this.hasMorePages ? (byte) 1 : (byte) 0);
		dest.writeInt(this.recordsPerPage);
		dest.writeInt(this.firstItemCurrentPage);
		dest.writeInt(this.currentPage);
		dest.writeString(this.prevPageUrl);
		dest.writeInt(this.lastItemCurrentPage);
		// writeList writes each element with its own type marker, and the constructor reads the
		// elements back using Author's class loader.
		dest.writeList(this.authors);
	}

	/**
	 * A no-argument constructor gives an empty instance whose fields are then filled through the
	 * setters or by Gson.
	 */
	public Data() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel wrote them, because a Parcel has no field
	 * names. Reordering, adding or dropping a field on one side only shifts every later value.
	 */
	protected Data(Parcel in) {
		this.totalRecords = in.readInt();
		this.nextPageUrl = in.readString();
		this.recordsCurrentPages = in.readInt();
		this.lastPage = in.readInt();
		this.hasMorePages = in.readByte() != 0;
		this.recordsPerPage = in.readInt();
		this.firstItemCurrentPage = in.readInt();
		this.currentPage = in.readInt();
		this.prevPageUrl = in.readString();
		this.lastItemCurrentPage = in.readInt();
		// readList adds items into a list that already exists, so an empty list is created first.
		this.authors = new ArrayList<Author>();
		in.readList(this.authors, Author.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field to rebuild Data from a Parcel. newArray lets it
	 * build typed arrays.
	 */
	public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
		@Override
		public Data createFromParcel(Parcel source) {
			return new Data(source);
		}

		@Override
		public Data[] newArray(int size) {
			return new Data[size];
		}
	};
}
