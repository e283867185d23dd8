package dalrerex.com.freebooks.model.authors;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Author of the book API with its number of books; Gson fills it by the serialized names below,
 * and it is passed between Android components as a Parcelable.
 */
public class Author implements Parcelable {

	/**
	 * Primitive, so a missing "id" or "books" key gives 0, not null.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("title")
	private String title;

	@SerializedName("books")
	private int books;

	public int getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public int getBooks(){
		return books;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in Author(Parcel).
		dest.writeInt(this.id);
		// writeString and readString carry a null title through.
		dest.writeString(this.title);
		dest.writeInt(this.books);
	}

	public Author() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them.
	 */
	protected Author(Parcel in) {
		// readInt has no type tag, so any change in order or type shifts every later field.
		this.id = in.readInt();
		this.title = in.readString();
		this.books = in.readInt();
	}

	public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
		@Override
		public Author createFromParcel(Parcel source) {
			return new Author(source);
		}

		@Override
		public Author[] newArray(int size) {
			return new Author[size];
		}
	};
}
