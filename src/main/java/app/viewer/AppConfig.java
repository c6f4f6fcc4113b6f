/*
 * Static state shared across screens: the article pager, its adapter, the current position, the
 * article list, the category cards and the counter view, which NextClickListener and
 * PreviousClickListener read and replace. It also holds flags such as showProgress and loading,
 * which FrontPageFragment reads and sets.
 */
package app.viewer;

import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.Feed;
import app.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static boolean categoryMode;
    public static boolean showProgress = true;
    public static ViewPager pager;
    public static int position;
    public static TextView counterView;
    public static List<NewsItem> newsList;
    public static ArrayList<Feed> cardList;
    public static PagerAdapter adapter;
    public static boolean loading;
    public static boolean backExitEnabled = true;
    public static boolean exitPromptAllowed = true;
    public static boolean showDialog;
    public static boolean visited;

    static {
        new ArrayList<>();
    }
}
