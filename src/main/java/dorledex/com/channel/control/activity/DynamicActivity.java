/*
 * Screen with a fixed layout whose only wired behaviour is a back button that closes it.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;
import android.view.View;

import dorledex.com.sddc.R;

public class DynamicActivity extends LoadingBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_new);
        // No other views are bound here, so any content comes from the layout alone.
        findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
