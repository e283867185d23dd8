/*
 * Plain holder for one feed category: id, title, link and book count, set through setters after
 * the no-args constructor.
 */
package dalrerex.com.freebooks.model;

/**
 * Category entry filled from an OPDS feed through setters.
 */
public class Category {

    private String id;
    private String title;
    private String link;
    private Integer count;

    public Category() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Boxed, so an unset count stays null rather than 0.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

}
