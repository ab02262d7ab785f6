package solmenia.app.translatez.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the premium (billing) screen, which is not rebuilt: it says that premium cannot be
 * bought here and closes when tapped. It never grants premium.
 */
public class PremiumActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Premium cannot be bought in this build.\nTap to close.");
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
