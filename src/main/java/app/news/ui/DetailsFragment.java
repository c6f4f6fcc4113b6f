/*
 * Shows one news article: the title, the reporter, a Bengali publish and update line, a Picasso
 * top image, and the HTML body in a JavaScript-enabled WebView. The seven-string constructor
 * stores the article and copies it into the arguments. onCreate reads it back from them when the
 * framework rebuilds the fragment. onViewCreated then rewrites the body, fills the views and wires
 * the share, next and previous buttons.
 */
package app.news.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import norvirio.newspaper.protidinersangbad.R;

public class DetailsFragment extends Fragment {
    public String title;
    public String reporter;
    public String publishTime;
    public String updateTime;
    public String body;
    public String imageUrl;
    public String shareUrl;

    public TextView titleView;
    public TextView reporterView;
    public TextView dateView;
    public ImageView topImage;

    public CardView shareUrlImageView;
    public WebView detailsWebView;
    public ImageView backButton;
    public ImageView forwardButton;

    /**
     * The title of the Feed card that matches the current article's page. NextClickListener and
     * PreviousClickListener write it in category mode; it is null until then.
     */
    public String category;

    /**
     * The fragment's arguments, as onCreate found them.
     */
    public Bundle h;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields from the arguments, so a fragment rebuilt through the empty
        // constructor shows the same article. A missing key gives a null field.
        h = getArguments();
        if (this.h != null) {
            this.h.getString("param1");
            this.h.getString("param2");
            title = h.getString("title");
            reporter = h.getString("reporter");
            publishTime = h.getString("publishTime");
            updateTime = h.getString("updateTime");
            body = h.getString("body");
            imageUrl = h.getString("imageUrl");
            shareUrl = h.getString("shareUrl");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title_DF_TvId);
        shareUrlImageView = view.findViewById(R.id.share_DA_IvId);
        reporterView = view.findViewById(R.id.reporter_DF_TvId);
        dateView = view.findViewById(R.id.date_DF_TV);
        topImage = view.findViewById(R.id.topImage_DF_IvId);

        // body, reporter, publishTime and updateTime must be non-null from here on, because they
        // are used without checks. The text &#39;; becomes an apostrophe, and width="720" or
        // width="640" become width="100%" so that media fits the WebView.
        body = body.replace("&#39;;", "'");
        body = body.replace("width=\"720\"", "width=\"100%\"");
        body = body.replace("width=\"640\"", "width=\"100%\"");
        detailsWebView = view.findViewById(R.id.details_DF_WvId);
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        detailsWebView.setWebViewClient(new WebViewClient());

        backButton = view.findViewById(R.id.backIvId);
        forwardButton = view.findViewById(R.id.forwardIvId);

        titleView.setText(title);

        // An empty reporter hides the view completely (GONE) instead of leaving a blank line.
        if (!reporter.isEmpty()) {
            reporterView.setText(reporter);
        } else {
            reporterView.setVisibility(View.GONE);
        }

        // Example: a publishTime of 2021-03-05 09:30 appears after its bold label as ০৫, the bn-BD
        // month name, ২০২১ ০৯:৩০.
        StringBuilder sb = new StringBuilder();
        sb.append("<b>প্রকাশ: </b>");
        String str = null;
        String str2;
        // If publishTime fails to parse, both parts stay null. If only updateTime fails, the
        // publish part is kept. StringBuilder appends a null String as "null".
        try {
            str = parseDate(publishTime);
            str = toBengaliDigits(str);
            str2 = parseDate(updateTime);
            str2 = toBengaliDigits(str2);
        } catch (ParseException e) {
            e.printStackTrace();
            str2 = null;
        }
        sb.append(str);
        sb.append("<b> | আপডেট: </b>");
        sb.append(str2);
        dateView.setText(Html.fromHtml(sb.toString()));

        // An exception while starting the image load is caught, so the article text still shows
        // without the top image.
        try {
            Picasso.get()
                    .load(imageUrl)
                    .into(topImage, null);
        } catch (Exception e) {

        }

        // Base64, so that a '#' or '%' in the article reaches the WebView as it is.
        detailsWebView.loadData(Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");

        // Each listener holds this fragment. Share reads title and shareUrl; next and previous
        // move AppConfig.position and set a new adapter on AppConfig.pager.
        shareUrlImageView.setOnClickListener(new ShareClickListener(this));
        forwardButton.setOnClickListener(new NextClickListener(this));
        backButton.setOnClickListener(new PreviousClickListener(this));
    }

    /**
     * Copies the article into the arguments under the same keys that onCreate reads, so the
     * article survives the framework re-creating the fragment.
     */
    public DetailsFragment(String title,
                           String reporter,
                           String publishTime,
                           String updateTime,
                           String body,
                           String imageUrl,
                           String shareUrl) {
        this.title = title;
        this.reporter = reporter;
        this.publishTime = publishTime;
        this.updateTime = updateTime;
        this.body = body;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("reporter", reporter);
        args.putString("publishTime", publishTime);
        args.putString("updateTime", updateTime);
        args.putString("body", body);
        args.putString("imageUrl", imageUrl);
        args.putString("shareUrl", shareUrl);
        setArguments(args);
    }

    public DetailsFragment() {
        // Required empty public constructor: the framework re-creates the fragment with it, and
        // onCreate takes the article back from the arguments.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details, container, false);
    }

    /**
     * Reads text such as 2021-03-05 09:30 (US locale) and writes day, bn-BD month name, year and
     * time. Both formats use the default time zone, so the clock time does not shift. Text that
     * does not match throws ParseException.
     */
    public final String parseDate(String dateString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm",
                Locale.US);
        Date date = sdf.parse(dateString);
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "dd MMMM, yyyy hh:mm",
                new Locale("bn", "BD"));
        sdf2.setTimeZone(TimeZone.getDefault());
        return sdf2.format(date);
    }

    /**
     * Swaps each ASCII digit 0-9 for its Bengali-script digit and leaves every other character
     * alone. For example, 2021 becomes ২০২১. The input must be non-null.
     */
    public String toBengaliDigits(String originalString) {
        String result = originalString.replace("0", "০");
        result = result.replace("1", "১");
        result = result.replace("2", "২");
        result = result.replace("3", "৩");
        result = result.replace("4", "৪");
        result = result.replace("5", "৫");
        result = result.replace("6", "৬");
        result = result.replace("7", "৭");
        result = result.replace("8", "৮");
        result = result.replace("9", "৯");
        return result;
    }
}
