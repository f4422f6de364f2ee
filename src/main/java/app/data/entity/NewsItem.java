/*
 * One scraped news post: the post element's id, its title, its date text and its description as
 * HTML.
 */
package app.data.entity;

public class NewsItem {
    public String postId;
    public String title;
    /**
     * Transient, so it is excluded from serialization; the constructor never sets it, so it stays
     * 0 unless assigned afterwards.
     */
    public transient long id;
    public String date;
    public String description;

    public NewsItem(String postId, String title, String date, String description) {
        this.postId = postId;
        this.title = title;
        this.date = date;
        this.description = description;
    }
}
