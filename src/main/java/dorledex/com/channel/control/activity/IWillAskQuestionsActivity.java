/*
 * Runs the first step of asking a question, where the user types the question text. Clicks on back
 * and next are handled by separate listener classes that receive this activity. When a later
 * screen started for request code 250 returns result code 250, this screen closes as well.
 * hideKeyboard is package-visible so those helpers can dismiss the soft keyboard.
 */
package dorledex.com.channel.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dorledex.com.sddc.R;

/**
 * 提问：输入问题，下一步选择标签
 * */
public class IWillAskQuestionsActivity extends LoadingBaseActivity {

    EditText questionInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_will_ask_questions);

        initViews();
    }

    private void initViews() {
        questionInput = (EditText) findViewById(R.id.activity_i_will_ask_questions_input);

        findViewById(R.id.main_back).setOnClickListener(
                new IWillAskQuestionsCancelListener(this));
        findViewById(R.id.activity_i_will_ask_questions_next).setOnClickListener(
                new IWillAskQuestionsSubmitListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第二步发布成功，提问完成
        if (requestCode == 250 && resultCode == 250) {
            // Both codes must equal 250; any other request or result leaves this screen open.
            finish();
        }
    }

    final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the catch-all turns that
            // case, and any other failure, into a silent no-op.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

}
