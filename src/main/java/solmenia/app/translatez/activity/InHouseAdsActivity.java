/*
 * Full-screen page for an in-house promotion. It hides the action bar, makes the window full
 * screen, and shows a bitmap already held on the MainApplication instance rather than one passed
 * in the intent. Intent extras supply the strings. Tapping the image opens targeturl when it is
 * present, or otherwise a market details link for the bundle id, and then closes. The close button
 * acts as back.
 */
package solmenia.app.translatez.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import solmenia.app.translatez.R;
import solmenia.app.translatez.application.MainApplication;

public class InHouseAdsActivity extends BaseActivity {
    /**
     * Each field starts as "", which is what it keeps when the intent has no extras. Of these
     * fields, only targetUrl and bundleId are read after onCreate.
     */
    String title = "";
    String description = "";
    String iconUrl = "";
    String bundleId = "";
    String imageUrl = "";
    String fileUrl = "";
    String targetUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_in_house_ads);

        // getString with a default returns "" for a missing key. Any exception keeps the earlier
        // values.
        try {
            if (getIntent().getExtras() != null) {
                title = getIntent().getExtras().getString("title", "");
                description = getIntent().getExtras().getString("description", "");
                iconUrl = getIntent().getExtras().getString("icon-url", "");
                bundleId = getIntent().getExtras().getString("bundleid", "");
                imageUrl = getIntent().getExtras().getString("imgurl", "");
                fileUrl = getIntent().getExtras().getString("fileurl", "");
                targetUrl = getIntent().getExtras().getString("targeturl", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ImageView ivAd = findViewById(R.id.ad_image);

        // When no bitmap is held, the image view keeps whatever the layout gives it.
        if (MainApplication.getInstance().adBitmap != null) {
            ivAd.setImageBitmap(MainApplication.getInstance().adBitmap);
        }

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty target URL takes priority. Otherwise the bundle id is appended to a
                // market details URI.
                if (targetUrl != null && targetUrl.length() > 0) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(targetUrl));
                        startActivity(i);
                    } catch (Exception ex) {
                    }
                } else {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + bundleId));
                        startActivity(i);
                    } catch (Exception ex) {
                    }
                }
                finish();
            }
        });

        ImageButton btnClose = findViewById(R.id.close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through onBackPressed, so it takes the same path as the system back
                // button.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is consumed here and treated as back. Other items go to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
