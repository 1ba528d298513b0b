/*
 * Routes clicks on the toolbar navigation icon to the held activity's onBackPressed, so that icon
 * follows the same back handling as the system key.
 */
package stylize;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation icon acts as the back key.
 */
public class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
