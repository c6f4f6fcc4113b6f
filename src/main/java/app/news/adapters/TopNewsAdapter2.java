/*
 * Binds NewsItem objects to a single row layout that holds two alternative containers. Position
 * zero fills the large container, positions one to five fill the compact row container, and every
 * later position hides both. Each shown item loads its image through Picasso, turning relative
 * image paths into full portal addresses. It also gets a click listener built from the adapter and
 * its position.
 */
package app.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.model.NewsItem;
import norvirio.newspaper.protidinersangbad.R;

public class TopNewsAdapter2 extends RecyclerView.Adapter {


    /**
     * The constructor replaces this empty list with the caller's list itself rather than a copy,
     * so the adapter and the caller share one list.
     */
    public List<NewsItem> items = new ArrayList<>();

    public String date;
    public Context context;

    public TopNewsAdapter2(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same layout, and onBindViewHolder decides per position
        // which container is visible.
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_top_news_row, parent, false);
        return new TopNewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopNewsViewHolder topNewsViewHolder = (TopNewsViewHolder) holder;

        String title = items.get(position).title;
        String id = items.get(position).id;
        String image = items.get(position).imageUrl;
        String imageUrl = image;
        String date = items.get(position).entryTime;
        String url = items.get(position).detailsUrl;

        // Both containers' visibility is set on every bind, because a recycled holder keeps
        // whatever state its previous item left.
        if (position < 6) {

            // formatDate throws ParseException when the entry time does not begin with a
            // yyyy-MM-dd date. The error is printed and the unformatted string is kept.
            try {
                date = formatDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //top News Center item
            if (position == 0) {
                topNewsViewHolder.topNewsContainer.setVisibility(View.VISIBLE);
                topNewsViewHolder.topRowContainer.setVisibility(View.GONE);
                topNewsViewHolder.topNewsTitle.setText(title);

                if (!imageUrl.contains("http"))
                    imageUrl = "http://www.portal.example" + imageUrl;
                try {
                    Picasso.get().load(imageUrl)
                            .into(topNewsViewHolder.topImage, null);
                } catch (Exception e) {
                    // image loading failures are ignored
                }

            } else {
                topNewsViewHolder.topNewsContainer.setVisibility(View.GONE);
                topNewsViewHolder.topRowContainer.setVisibility(View.VISIBLE);
                topNewsViewHolder.topRowTitle.setText(title);

                if (!imageUrl.contains("http"))
                    imageUrl = "http://www.portal.example" + imageUrl;
                try {
                    Picasso.get().load(imageUrl)
                            .into(topNewsViewHolder.topNewsSubjectImage, null);
                } catch (Exception e) {
                    // image loading failures are ignored
                }
            }

            // A listener is attached only on this branch, so only positions zero to five get one
            // here.
            topNewsViewHolder.itemView.setOnClickListener(new CategoryMatchClickListener(this, position));


        } else {
            topNewsViewHolder.topNewsContainer.setVisibility(View.GONE);
            topNewsViewHolder.topRowContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Parses the leading yyyy-MM-dd part with US symbols and ignores trailing text such as a time.
     * It then re-formats the date as day, month name and year using Bengali (Bangladesh) month
     * names. For example, "2021-03-07 10:15:00" gives day 07, the Bengali name for March, and
     * 2021. Parser and formatter both use the device's default time zone, so the calendar day does
     * not shift.
     */
    public final String formatDate(String date) throws ParseException {
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", new Locale("bn", "BD"));
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(parsed);
    }


    /**
     * Looks up the views of both containers once for each inflated row, so binding does not repeat
     * the findViewById calls.
     */
    public class TopNewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topNewsContainer;
        public RelativeLayout topRowContainer;
        public ImageView topImage;
        public TextView topNewsTitle;
        public TextView topRowTitle;
        public ImageView topNewsSubjectImage;

        public TopNewsViewHolder(View itemView) {
            super(itemView);

            topNewsContainer = itemView.findViewById(R.id.topNewsLayoutContainerId);
            topRowContainer = itemView.findViewById(R.id.topRowLayoutContainerId);
            topImage = itemView.findViewById(R.id.topImage_IvId);
            topNewsTitle = itemView.findViewById(R.id.topNewsTitle_TvId);
            topNewsSubjectImage = itemView.findViewById(R.id.topNewsSubjectImage_IvId);
            topRowTitle = itemView.findViewById(R.id.topRowTitle_TvId);

        }
    }
}
