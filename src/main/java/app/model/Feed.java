/*
 * Data holder for a feed's title, address, page number and categories.
 */
package app.model;

import java.util.ArrayList;

public class Feed {

    public String title;
    public String url;
    public Integer pageNumber;
    public ArrayList<Category> items;

}
