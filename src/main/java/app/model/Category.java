/*
 * Data holder pairing a category slug with its display name.
 */
package app.model;

public class Category {

    public String slug;
    public String name;

}
