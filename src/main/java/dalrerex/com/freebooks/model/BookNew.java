/*
 * Holds one book as returned by the API and lets it travel between Android components as a
 * Parcelable. Gson fills the fields from the JSON keys named in @SerializedName, including nested
 * language, file, series, author and category objects. The Parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them, so the two must change together.
 */
package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookNew implements Parcelable {

    /**
     * Required by Parcelable: the system calls createFromParcel to rebuild a BookNew and newArray
     * to allocate arrays of them.
     */
    public final static Parcelable.Creator<BookNew> CREATOR = new Creator<BookNew>() {


        @SuppressWarnings({
                "unchecked"
        })
        public BookNew createFromParcel(Parcel in) {
            return new BookNew(in);
        }

        public BookNew[] newArray(int size) {
            return (new BookNew[size]);
        }

    };
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("language")
    @Expose
    private Language language;
    @SerializedName("words")
    @Expose
    private String words;
    @SerializedName("server")
    @Expose
    private String server;
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("file")
    @Expose
    private FileNew fileNew;
    @SerializedName("issued")
    @Expose
    private String issued;
    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("series")
    @Expose
    private Series series;
    @SerializedName("author")
    @Expose
    private AuthorNew AuthorNew;
    /**
     * Starts null, not empty, and stays null when the JSON has no categories key, so callers must
     * check it before iterating.
     */
    @SerializedName("categories")
    @Expose
    private ArrayList<CategoryNew> categories = null;

    /**
     * Reads every scalar and nested object with readValue, which restores nulls. The nested
     * Language, FileNew, Series and AuthorNew values come back only if writeValue could write
     * them, which needs a type Parcel supports, such as a Parcelable.
     */
    protected BookNew(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.slug = ((String) in.readValue((String.class.getClassLoader())));
        this.summary = ((String) in.readValue((String.class.getClassLoader())));
        this.language = ((Language) in.readValue((Language.class.getClassLoader())));
        this.words = ((String) in.readValue((String.class.getClassLoader())));
        this.server = ((String) in.readValue((String.class.getClassLoader())));
        this.cover = ((String) in.readValue((String.class.getClassLoader())));
        this.thumbnail = ((String) in.readValue((String.class.getClassLoader())));
        this.fileNew = ((FileNew) in.readValue((FileNew.class.getClassLoader())));
        this.issued = ((String) in.readValue((String.class.getClassLoader())));
        this.published = ((String) in.readValue((String.class.getClassLoader())));
        this.series = ((Series) in.readValue((Series.class.getClassLoader())));
        this.AuthorNew = ((AuthorNew) in.readValue((AuthorNew.class.getClassLoader())));
        // createTypedArrayList pairs with writeTypedList and uses CategoryNew.CREATOR for each
        // element; a list written as null reads back as null.
        this.categories = in.createTypedArrayList(CategoryNew.CREATOR);
    }

    /**
     * No args constructor for use in serialization
     */
    public BookNew() {
    }

    /**
     * Stores every argument as given, keeping the categories list by reference, so later changes
     * to that list show through getCategories.
     */
    public BookNew(Integer id, String title, String slug, String summary, Language language, String words, String server, String cover, String thumbnail, FileNew fileNew, String issued, String published, Series series, AuthorNew AuthorNew, ArrayList<CategoryNew> categories) {
        super();
        this.id = id;
        this.title = title;
        this.slug = slug;
        this.summary = summary;
        this.language = language;
        this.words = words;
        this.server = server;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.fileNew = fileNew;
        this.issued = issued;
        this.published = published;
        this.series = series;
        this.AuthorNew = AuthorNew;
        this.categories = categories;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public FileNew getFileNew() {
        return fileNew;
    }

    public void setFileNew(FileNew fileNew) {
        this.fileNew = fileNew;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public AuthorNew getAuthorNew() {
        return AuthorNew;
    }

    public void setAuthorNew(AuthorNew AuthorNew) {
        this.AuthorNew = AuthorNew;
    }

    public ArrayList<CategoryNew> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryNew> categories) {
        this.categories = categories;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor. Inserting a field in one
     * but not the other shifts every later value and breaks the casts on reading.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(slug);
        dest.writeValue(summary);
        dest.writeValue(language);
        dest.writeValue(words);
        dest.writeValue(server);
        dest.writeValue(cover);
        dest.writeValue(thumbnail);
        dest.writeValue(fileNew);
        dest.writeValue(issued);
        dest.writeValue(published);
        dest.writeValue(series);
        dest.writeValue(AuthorNew);
        // writeTypedList writes a count and then each CategoryNew through its own writeToParcel,
        // without class names, which is why reading needs CategoryNew.CREATOR.
        dest.writeTypedList(categories);
    }

}
