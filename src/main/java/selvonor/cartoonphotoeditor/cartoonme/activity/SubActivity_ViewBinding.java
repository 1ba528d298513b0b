/*
 * Binds SubActivity's toolbar field to the required R.id.toolbar view, which throws if that view
 * is missing. unbind clears the field, and a second call throws because the target is already
 * null.
 */
package selvonor.cartoonphotoeditor.cartoonme.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selvonor.cartoonphotoeditor.cartoonme.R;

public class SubActivity_ViewBinding implements Unbinder {
    public SubActivity target;

    public SubActivity_ViewBinding(SubActivity subActivity, View view) {
        target = subActivity;
        subActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.toolbar = null;
        target = null;
    }
}
