/*
 * Swallows group clicks on an expandable list. onGroupClick always returns true, which tells the
 * list the click is handled, so tapping a group never expands or collapses it.
 */
package app.action;

import android.view.View;
import android.widget.ExpandableListView;

import norvirio.newspaper.protidinersangbad.all_activity.DetailsActivity;

public class DetailsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public DetailsGroupClickListener(DetailsActivity activity) {
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return true;
    }
}
