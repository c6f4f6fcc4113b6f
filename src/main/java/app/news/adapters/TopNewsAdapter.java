/*
 * Shows the first five news items from top_image_title_row: position 0 in the large top layout
 * with its own image and title, positions 1 to 4 as smaller rows. Later positions are still
 * counted and bound, but both layouts are set to GONE and no listener is attached. Shown items
 * open the details screen through TopNewsClickListener, and every bind also clears
 * AppConfig.categoryMode.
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

import java.util.ArrayList;
import java.util.List;

import app.viewer.AppConfig;
import app.model.NewsItem;
import norvirio.newspaper.protidinersangbad.R;

public class TopNewsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Replaced in the constructor by the caller's list, which is kept without copying.
     */
    public List<NewsItem> items = new ArrayList<>();

    public TopNewsAdapter(Context mcontext, List<NewsItem> items) {
        this.context = mcontext;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.top_image_title_row, parent, false);
        return new TopNewsViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TopNewsViewHolder topImageTitleViewHolder = (TopNewsViewHolder) holder;
        String title = items.get(position).title;
        String description = items.get(position).reporter;
        String img_url = items.get(position).imageUrl;
        String date = items.get(position).entryTime;
        String meta_key = items.get(position).details;

        // Because the shared flag is reset on each bind, it reads false once this list has bound
        // any item.
        AppConfig.categoryMode = false;

        // only the first five items are shown: the first as the large top item, the rest as rows
        if (position < 5) {
            // Both layouts are set in each branch because a holder may be reused across position
            // 0, the rows and hidden positions.
            if (position == 0) {
                topImageTitleViewHolder.rowBelowTopLayout.setVisibility(View.GONE);
                topImageTitleViewHolder.topLayout.setVisibility(View.VISIBLE);
                topImageTitleViewHolder.topTitle.setText(title);

                String img_url_temp = img_url;
                // Paths without "http" get the site's base address prefixed. Absolute URLs are
                // used as they are.
                if (!img_url_temp.contains("http")) {
                    img_url_temp = "http://www.news-site.example" + img_url;
                }

                try {
                    // The placeholder shows until Picasso loads the image. An exception while
                    // starting the load is ignored so the bind finishes.
                    Picasso.get().load(img_url_temp).placeholder(R.drawable.protidiner_logo).into(topImageTitleViewHolder.topImage);
                } catch (Exception e) {
                }
            } else {
                topImageTitleViewHolder.topLayout.setVisibility(View.GONE);
                // a holder that showed the top item or a hidden one has its row hidden
                topImageTitleViewHolder.rowBelowTopLayout.setVisibility(View.VISIBLE);
                topImageTitleViewHolder.newsTitle.setText(title);

                String img_url_temp = img_url;
                // Same address rule as the top item: only strings without "http" get the base
                // address in front.
                if (!img_url_temp.contains("http")) {
                    img_url_temp = "http://www.news-site.example" + img_url;
                }

                try {
                    Picasso.get().load(img_url_temp).placeholder(R.drawable.protidiner_logo).into(topImageTitleViewHolder.newsImage);
                } catch (Exception e) {
                }
            }

            // Set on each visible bind, replacing the listener from the holder's previous
            // position.
            topImageTitleViewHolder.itemView.setOnClickListener(new TopNewsClickListener(this, position));
        } else {
            // Positions 5 and above show neither layout.
            topImageTitleViewHolder.rowBelowTopLayout.setVisibility(View.GONE);
            topImageTitleViewHolder.topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the top layout and the row layout of one item; onBindViewHolder makes at most one of
     * them visible.
     */
    public class TopNewsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topLayout;
        public RelativeLayout rowBelowTopLayout;
        public ImageView topImage;
        public TextView topTitle;
        public ImageView newsImage;
        public TextView newsTitle;



        public TopNewsViewHolder(View itemView) {
            super(itemView);

            topLayout = itemView.findViewById(R.id.topNewsLayoutContainerId);
            rowBelowTopLayout = itemView.findViewById(R.id.rowBelowTopLayoutContainerId);
            topImage = itemView.findViewById(R.id.topImage_rowTitr_IvId);
            topTitle = itemView.findViewById(R.id.topTitle_rowTitr_TvId);
            newsImage = itemView.findViewById(R.id.newsImage_rowTitr_IvId);
            newsTitle = itemView.findViewById(R.id.newsTitle_rowTitr_TvId);


        }

    }
}
