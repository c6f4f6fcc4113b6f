/*
 * A plain holder filled field by field from the feeds, with no checks; any field left unset stays
 * null.
 */
package app.model;

/**
 * One article as the feeds give it. pageNumber is the category id, compared with Feed.pageNumber.
 */
public class NewsItem {

    public String title;
    public String reporter;
    public String imageUrl;
    public String details;
    public String entryTime;
    public String updateTime;
    public String detailsUrl;
    public String id;
    public Integer pageNumber;

}
