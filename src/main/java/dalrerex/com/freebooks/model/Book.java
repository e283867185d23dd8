package dalrerex.com.freebooks.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Book record filled from an OPDS/Atom feed through setters, passed as a Parcelable.
 */
public class Book implements Parcelable {

    /**
     * Android looks this field up by name; Work declares its own, so a parcelled Work is rebuilt
     * as a Work and not as a plain Book.
     */
    public final static Parcelable.Creator<Book> CREATOR = new Creator<Book>() {


        // Rebuilds a Book by reading fields in the same order writeToParcel writes them.
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        public Book[] newArray(int size) {
            return (new Book[size]);
        }

    };
    private String id;
    /**
     * The only field mapped from JSON: Work, a subclass, takes its "title" key here, so no
     * subclass may declare the key again.
     */
    @SerializedName("title")
    @Expose
    private String title;
    private String author;
    private String downloadLink;
    private String detailsLink;
    private String imageLargeLink;
    private String imageThumbLink;
    private String issued;
    private String wordCount;
    private String summary;
    private String description;

    /**
     * Read order must match writeToParcel exactly.
     */
    protected Book(Parcel in) {
        // readValue pairs with writeValue, whose type tag lets a null field come back as null.
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.author = ((String) in.readValue((String.class.getClassLoader())));
        this.downloadLink = ((String) in.readValue((String.class.getClassLoader())));
        this.detailsLink = ((String) in.readValue((String.class.getClassLoader())));
        this.imageLargeLink = ((String) in.readValue((String.class.getClassLoader())));
        this.imageThumbLink = ((String) in.readValue((String.class.getClassLoader())));
        this.issued = ((String) in.readValue((String.class.getClassLoader())));
        this.wordCount = ((String) in.readValue((String.class.getClassLoader())));
        this.summary = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * No args constructor; the feed parsers fill the fields through setters.
     */
    public Book() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    public void setImageLargeLink(String imageLargeLink) {
        this.imageLargeLink = imageLargeLink;
    }

    public String getImageThumbLink() {
        return imageThumbLink;
    }

    public void setImageThumbLink(String imageThumbLink) {
        this.imageThumbLink = imageThumbLink;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 0: nothing here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract for the protected Parcel constructor; subclasses write their
     * own fields after these.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(author);
        dest.writeValue(downloadLink);
        dest.writeValue(detailsLink);
        dest.writeValue(imageLargeLink);
        dest.writeValue(imageThumbLink);
        dest.writeValue(issued);
        dest.writeValue(wordCount);
        dest.writeValue(summary);
        dest.writeValue(description);
    }


    /**
     * The details screen reads a BookNew: the feed's links give the file and images, and the id is
     * the last number in the book's id (a URL may hold others, as in its host or port).
     */
    public BookNew toBookNew() {
        // getId() and getAuthor() are called through the override, so for a Work they give its key
        // and its first author's name.
        FileNew fileNew = new FileNew();
        fileNew.setUrl(getDownloadLink());
        AuthorNew authorNew = new AuthorNew();
        authorNew.setTitle(getAuthor());
        BookNew book = new BookNew();
        String number = getId() == null ? "" : getId().replaceAll("^.*?(\\d*)\\D*$", "$1");
        // No digits means no id, not 0.
        book.setId(number.isEmpty() ? null : Integer.valueOf(number));
        book.setTitle(getTitle());
        book.setAuthorNew(authorNew);
        book.setSummary(summary);
        book.setIssued(issued);
        book.setWords(wordCount);
        book.setCover(imageLargeLink);
        book.setThumbnail(imageThumbLink);
        book.setFileNew(fileNew);
        return book;
    }
}
