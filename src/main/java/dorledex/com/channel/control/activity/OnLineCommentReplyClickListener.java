/*
 * Click handler that records the comment's id on the activity as likeCommentId. It then asks the
 * activity to send a like request for that same comment.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.CommentEntity;

class OnLineCommentReplyClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;
    final CommentEntity entity;

    OnLineCommentReplyClickListener(OnLineCommentHouseActivity.CommentAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.likeCommentId = this.entity.getCommentId();
        this.adapter.activity.requestLike(this.entity.getCommentId());
    }
}
