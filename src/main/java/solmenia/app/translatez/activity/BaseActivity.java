package solmenia.app.translatez.activity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected ViewGroup adContainer;
    protected int fromTabIndex;

    public void setFromTabIndex(int index) {
        fromTabIndex = index;
    }

    /**
     * Opens the premium screen, and closes this one when finishCurrent is set.
     */
    public void showPremiumScreen(boolean finishCurrent) {
        startActivity(new Intent(this, PremiumActivity.class));
        if (finishCurrent) {
            finish();
        }
    }
}
