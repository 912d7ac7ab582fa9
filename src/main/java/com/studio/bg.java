/*
 * Shows a fixed remote page in a transparent WebView with a thin horizontal progress bar across
 * its top. Each constructor calls the superclass constructor and then initialize. Initialize adds
 * the bar, enables JavaScript and hooks a chrome client that mirrors load progress onto the bar.
 * It calls loadUrl only after that hook exists, so the bar sees progress from the first callback.
 */
package com.studio;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class bg extends WebView {
    /**
     * Fixed page requested at the end of initialize; nothing here changes it.
     */
    private static final String DEFAULT_URL = "https://assets.example/v1/includes/bg/92/336";

    private ProgressBar progressBar;

    public bg(Context context) {
        super(context);
        initialize(context);
    }

    public bg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public bg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        setBackgroundColor(Color.TRANSPARENT);

        // Create and set up the ProgressBar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The int height 10 is in pixels, so the bar's on-screen thickness depends on display
        // density. MATCH_PARENT spans the full width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                10); // Set the height of the ProgressBar
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);

        // Set up the WebView
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            // Progress of 60 shows the bar at 60. Only 100 hides it, so a load that never
            // completes leaves it on screen.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Update the progress bar
                progressBar.setProgress(newProgress);

                // Hide or show the progress bar based on the loading progress
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });

        loadUrl(DEFAULT_URL);
    }

}
