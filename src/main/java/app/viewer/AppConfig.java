package app.viewer;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.model.Feed;
import app.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Static state shared across screens; position indexes newsList and is kept within range by the
 * next and previous listeners.
 */
public class AppConfig {
    public static boolean listMode;
    public static boolean showProgress = true;
    public static ViewPager pager;
    public static int position;
    public static TextView counterView;
    public static List<NewsItem> newsList;
    public static ArrayList<Feed> cardList;
    public static b.x.a.a_2 adapter;
    public static boolean loading;

    static {
        new ArrayList<>();
    }
}
