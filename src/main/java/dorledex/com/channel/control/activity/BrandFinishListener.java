/*
 * Click listener that closes the AllMainBrandActivity it was built with, by calling finish on
 * every click.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

class BrandFinishListener implements View.OnClickListener {
    final AllMainBrandActivity activity;

    BrandFinishListener(AllMainBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
