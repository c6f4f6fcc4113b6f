/*
 * Opens the system share chooser with a plain-text ACTION_SEND intent, started from the held
 * DetailsFragment. The article title goes in as the subject and its shareUrl as the text.
 */
package app.news.ui;

import android.content.Intent;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;

    public ShareClickListener(DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        String shareURL = fragment.shareUrl;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareURL);
        fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
