package selvonor.cartoonphotoeditor.cartoonme.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selvonor.cartoonphotoeditor.cartoonme.R;

public class SubActivity_ViewBinding implements Unbinder {
    /**
     * Throws when the layout has no Toolbar with this id, so activity_main must contain one.
     */
    public SubActivity_ViewBinding(SubActivity subActivity, View view) {
        subActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
