/*
 * Shows a paged news list in a RecyclerView from title_image_row: position 0 in the large top
 * layout and the rest as rows. Binding the last item requests the next page for categoryId through
 * NewsService while a non-cancelable progress dialog shows. NewsPageCallback appends the parsed
 * items, increments page, refreshes the list and dismisses that dialog. Rows open the details
 * screen through NewsRowClickListener.
 */
package app.news.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.api.NewsService;
import app.viewer.AppConfig;
import app.model.NewsItem;
import network.ApiClient;
import norvirio.newspaper.protidinersangbad.R;

public class PagedNewsAdapter extends RecyclerView.Adapter {

    public Context context;
    public String reference;
    public List<NewsItem> items = new ArrayList<>();
    public String categoryId;
    /**
     * Next page to request, starting at 2. Only NewsPageCallback raises it, after a response whose
     * body holds items.
     */
    public int page = 2;
    /**
     * Dialog of the request in flight. While it shows, the bind of the last item sends nothing,
     * and the callback dismisses it on every outcome.
     */
    public AlertDialog progressDialog;
    public JsonObject response;
    /**
     * Buffer the callback fills before adding every parsed item to items at once.
     */
    public List<NewsItem> pendingItems = new ArrayList<>();

    public PagedNewsAdapter(Context context, List<NewsItem> items, String reference, String categoryId) {
        this.context = context;
        // Kept without copying, so pages appended later also appear in the caller's list.
        this.items = items;
        this.reference = reference;
        this.categoryId = categoryId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.title_image_row, parent, false);
        return new NewsRowViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        NewsRowViewHolder viewHolder = (NewsRowViewHolder) holder;
        String title = items.get(position).title;
        String description = items.get(position).reporter;
        String img_url = items.get(position).imageUrl;
        String date = items.get(position).entryTime;
        String detailsUrl = items.get(position).detailsUrl;


        // Each bind clears the shared category flag, so it reads false once this list has bound
        // any row.
        AppConfig.categoryMode = false;

        try {
            // A date that doesn't start with yyyy-MM-dd only prints a stack trace, and binding
            // continues.
            formatDate(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Both layouts are set in each branch because holders are recycled between position 0 and
        // the rows.
        if (position == 0) {
            viewHolder.rowLayout.setVisibility(View.GONE);
            viewHolder.topLayout.setVisibility(View.VISIBLE);
            viewHolder.title.setText(title);

            String img_url_temp = img_url;
            // Paths without "http" get the site's base address in front. Absolute URLs pass
            // unchanged.
            if (!img_url_temp.contains("http")) {
                img_url_temp = "http://www.news-site.example" + img_url;
            }

            try {
                // The placeholder shows until loading finishes. An exception while starting the
                // load is swallowed.
                Picasso.get().load(img_url_temp).placeholder(R.drawable.protidiner_logo).into(viewHolder.topImage);
            } catch (Exception e) {
            }
        } else {
            viewHolder.topLayout.setVisibility(View.GONE);
            // a holder recycled from the top item has its row hidden
            viewHolder.rowLayout.setVisibility(View.VISIBLE);
            viewHolder.newsTitle.setText(title);

            String img_url_temp = img_url;
            if (!img_url_temp.contains("http")) {
                img_url_temp = "http://www.news-site.example" + img_url;
            }

            try {
                Picasso.get().load(img_url_temp).placeholder(R.drawable.protidiner_logo).into(viewHolder.newsSubjectImage);
            } catch (Exception e) {
            }
        }

        // reaching the last item loads the next page, up to page 33
        if (position == items.size() - 1) {
            // page moves on only in the callback. Binding the last item again before a response
            // arrives sends another request for the same page.
            // To keep it from doing so, nothing is sent while that request's dialog still shows.
            if (progressDialog == null || !progressDialog.isShowing())
            if (page <= 33) {
                // For example, categoryId 3 and page 5 give page=5&cat_id=3 in the query.
                String submitUrl = "https://www.news-site.example/api/?type=news&page=" + page + "&cat_id=" + categoryId + "&key=YOUR_API_KEY";
                Log.e("fsdfsdfsd", "onBindViewHolder: " + categoryId + ", " + page);

                View view = LayoutInflater.from(context).inflate(R.layout.custom_progress_dialog, null, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Not cancelable, so the dialog stays up until the callback dismisses it, which
                // the guard above depends on.
                builder.setCancelable(false);
                builder.setView(view);

                progressDialog = builder.create();


                progressDialog.show();


              // Asynchronous; the callback holds this adapter to update its page, items and
              // dialog.
              ApiClient.getClient().create(NewsService.class).fetchPage(submitUrl).enqueue(new NewsPageCallback(this));


            }
        }
        // A fresh listener per bind carries the current position.
        viewHolder.itemView.setOnClickListener(new NewsRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NewsRowViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout topLayout;
        public RelativeLayout rowLayout;
        public ImageView topImage;
        public ImageView newsSubjectImage;
        public TextView title;
        public TextView newsTitle;

        public NewsRowViewHolder(View itemView) {
            super(itemView);

            topLayout = itemView.findViewById(R.id.topLayoutContainerId);
            rowLayout = itemView.findViewById(R.id.rowLayoutContainerId);
            topImage = itemView.findViewById(R.id.topImage_IvId);
            title = itemView.findViewById(R.id.title_TvId);
            newsTitle = itemView.findViewById(R.id.newsTitle_TvId);
            newsSubjectImage = itemView.findViewById(R.id.newsSubjectImage_IvId);


        }

    }

    /**
     * Parses a yyyy-MM-dd date and formats it as day, short month and year in the bn-BD locale.
     * Parsing and formatting both use the default time zone, so the day stays the same. Trailing
     * text such as a time is ignored, and a non-matching start throws ParseException.
     */
    public final String formatDate(String dateHere) throws ParseException {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsedDate = format1.parse(dateHere);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", new Locale("bn", "BD"));
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(parsedDate);
    }

}
