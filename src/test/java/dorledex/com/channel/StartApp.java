/*
 * Starts StartActivity in the test environment, prints its simple class name between == marks,
 * then prints the text of every shown, non-empty TextView in its window, depth first.
 */
package dorledex.com.channel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import dorledex.com.channel.control.activity.StartActivity;

/** The start command (README): launches the app's launcher screen and prints the texts it shows. */
public class StartApp extends AppCase {

    @Test
    public void start() {
        Activity screen = start(StartActivity.class);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden group's
        // subtree is skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
