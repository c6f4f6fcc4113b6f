/*
 * Lists news items as image-and-title rows from image_title_row, but shows only the first
 * visibleCount of them. Later positions are still counted and bound, with their row, image and
 * title set to GONE. Tapping a shown row opens the details screen through ImageTitleClickListener
 * with this adapter's items and reference.
 */
package app.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.NewsItem;
import norvirio.newspaper.protidinersangbad.R;

public class ImageTitleAdapter extends RecyclerView.Adapter {

    public Context context;
    public String reference;
    /**
     * Number of leading items to show. getItemCount still counts every item: 10 items with a count
     * of 4 give 10 positions, 4 of them visible.
     */
    public int visibleCount;
    public List<NewsItem> items = new ArrayList<>();

    public ImageTitleAdapter(Context context, List<NewsItem> items, String reference, int count) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show up here after a refresh.
        this.items = items;
        this.reference = reference;
        this.visibleCount = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.image_title_row, parent, false);
        return new ImageTitleViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImageTitleViewHolder imageTitleViewHolder = (ImageTitleViewHolder) holder;
        String title = items.get(position).title;
        String description = items.get(position).reporter;
        String img_url = items.get(position).imageUrl;
        String date = items.get(position).entryTime;
        String detailsUrl = items.get(position).detailsUrl;

        // Visibility is set in both branches because holders are recycled. A holder last used for
        // a hidden position must be made visible again.
        if (position < visibleCount) {
            imageTitleViewHolder.rowLayout.setVisibility(View.VISIBLE);
            imageTitleViewHolder.image.setVisibility(View.VISIBLE);
            imageTitleViewHolder.title.setVisibility(View.VISIBLE);
            imageTitleViewHolder.title.setText(title);

            String img_url_temp = img_url;
            // Paths without "http" get the site's base address prefixed. Absolute URLs are used
            // unchanged.
            if (!img_url_temp.contains("http")) {
                img_url_temp = "http://www.news-site.example" + img_url;
            }

            try {
                // Any exception while starting the load is ignored so the bind still finishes.
                Picasso.get().load(img_url_temp).into(imageTitleViewHolder.image);
            } catch (Exception e) {
            }
            // A listener is attached only at visible positions, with this position for the details
            // screen.
            imageTitleViewHolder.itemView.setOnClickListener(new ImageTitleClickListener(this, position));
        } else {
            // Positions at or past visibleCount stay in the adapter, so scrolling still binds them
            // here and hides them.
            imageTitleViewHolder.rowLayout.setVisibility(View.GONE);
            imageTitleViewHolder.image.setVisibility(View.GONE);
            imageTitleViewHolder.title.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageTitleViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public RelativeLayout rowLayout;


        public ImageTitleViewHolder(View itemView) {
            super(itemView);

            rowLayout = itemView.findViewById(R.id.imageTitleRow_layoutContainer_Id);
            image = itemView.findViewById(R.id.newsImage_row_IvId);
            title = itemView.findViewById(R.id.newsTitle_row_TvId);


        }

    }


}
