/*
 * Binds the drawer's ExpandableListView to a list of Feed groups, each with optional Category
 * children. Group rows carry two separate listeners: the title opens the group's screen through
 * openGroup, while the arrow toggles expansion on the list itself. Child rows open a
 * ContentActivity for the sub-category. Every navigation goes through open, which closes the
 * drawer before starting the activity, so the same adapter works on any screen that owns a drawer.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.model.Feed;
import norvirio.newspaper.protidinersangbad.R;
import norvirio.newspaper.protidinersangbad.all_activity.ContentActivity;
import norvirio.newspaper.protidinersangbad.all_activity.MainActivity;

/**
 * The drawer's menu. Group taps are consumed by the screens' group click listeners, so the arrow
 * expands and collapses here, and the rows navigate and close the drawer themselves: entry 0 is
 * the home screen, entry 1 the e-paper page, the others a category's ContentActivity.
 */
public class MenuAdapter extends BaseExpandableListAdapter {
    public static final String EPAPER_URL = "https://www.newsportal.example/epaper";

    /**
     * Used both for inflating rows and for starting every screen this menu opens.
     */
    public final Activity activity;
    public final List<Feed> feeds;
    public final ExpandableListView expandableList;
    public final DrawerLayout drawerLayout;

    public MenuAdapter(Activity activity, List<Feed> feeds, ExpandableListView expandableList, DrawerLayout drawerLayout) {
        this.activity = activity;
        // the other screens pass AppConfig.cardList, which is empty until the menu has loaded
        this.feeds = feeds == null ? new ArrayList<Feed>() : feeds;
        this.expandableList = expandableList;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public int getGroupCount() {
        return feeds.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A feed with null items counts as having no children, which also hides its arrow in
        // getGroupView.
        ArrayList<Category> items = feeds.get(groupPosition).items;
        return items == null ? 0 : items.size();
    }

    @Override
    public Feed getGroup(int groupPosition) {
        return feeds.get(groupPosition);
    }

    @Override
    public Category getChild(int groupPosition, int childPosition) {
        // There is no null check here: the list only asks for children within getChildrenCount,
        // which is 0 when items is null.
        return feeds.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (each group's first child is 0), which is acceptable only
        // because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the list, not the inflater, adds the row to
            // parent; recycled rows skip inflation but still get fresh listeners below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.menu_group_row, parent, false);
        }
        final Feed feed = getGroup(groupPosition);
        TextView title = convertView.findViewById(R.id.menuGroupTitle_TvId);
        ImageView arrow = convertView.findViewById(R.id.menuGroupArrow_IvId);
        title.setText(feed.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGroup(groupPosition, feed);
            }
        });
        // The arrow shows only for groups with children: a feed with two categories shows it, and
        // one with none hides it.
        arrow.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.GONE);
        arrow.setRotation(isExpanded ? 180 : 0);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list's state at click time instead of the isExpanded the row was bound
                // with, so the same arrow view toggles correctly on repeated taps.
                if (expandableList.isGroupExpanded(groupPosition)) {
                    expandableList.collapseGroup(groupPosition);
                } else {
                    expandableList.expandGroup(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.menu_child_row, parent, false);
        }
        final Feed feed = getGroup(groupPosition);
        final Category category = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.menuChildTitle_TvId)).setText(category.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sub-category extras: the group title goes in parentName, the category name in
                // parentCatName, its slug as the feed path, and the parent feed's pageNumber as
                // cat_id text.
                Intent intent = new Intent(activity, ContentActivity.class);
                intent.putExtra("parentName", feed.title);
                intent.putExtra("parentCatName", category.name);
                intent.putExtra("parentDtlUrl", category.slug);
                intent.putExtra("cat_id", String.valueOf(feed.pageNumber));
                open(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void openGroup(int groupPosition, Feed feed) {
        // The screen is chosen by position alone, so entries 0 and 1 must stay first in the feed
        // list whatever their content.
        if (groupPosition == 0) {
            open(new Intent(activity, MainActivity.class));
        } else if (groupPosition == 1) {
            open(new Intent(Intent.ACTION_VIEW, Uri.parse(EPAPER_URL)));
        } else {
            // Unlike a child row, a category group sends no parentName extra, and the content
            // screen then shows a single-level title.
            Intent intent = new Intent(activity, ContentActivity.class);
            intent.putExtra("parentCatName", feed.title);
            intent.putExtra("parentDtlUrl", feed.url);
            intent.putExtra("cat_id", String.valueOf(feed.pageNumber));
            open(intent);
        }
    }

    public void open(Intent intent) {
        // The drawer is told to close first; its slide then runs while the next activity starts.
        drawerLayout.closeDrawer(GravityCompat.START);
        activity.startActivity(intent);
    }
}
