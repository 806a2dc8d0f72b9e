/*
 * Entry screen for questions and answers. It loads the current user's avatar into a rounded image
 * and wires the avatar, the back button and the ask button to their listeners. It reads the
 * current user without a null check, so a logged-in user must exist before it opens.
 */
package dorledex.com.channel.control.activity;

import android.os.Bundle;

import in.srain.cube.image.CubeImageView;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.sddc.R;

/**
 * Question & Answer Entry Activity
 */
public class QuestionAnswerActivity extends LoadingBaseActivity {
    private CubeImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        findViewById(R.id.main_back).setOnClickListener(new CloseQuestionAnswerClickListener(this));
        avatarView = (CubeImageView) findViewById(R.id.fd_headimg);
        avatarView.loadImage(SddCApplication.getRoundedImageLoader(), SddCApplication.getCurrentUser().getIcon());
        avatarView.setOnClickListener(new OpenMyAskClickListener(this));
        findViewById(R.id.activity_question_answer_to_ask).setOnClickListener(new OpenIWillAskClickListener(this));
    }
}
