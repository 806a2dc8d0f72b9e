package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.CommentEntity;

class OnLineCommentReplyClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter holder;
    final CommentEntity entity;

    OnLineCommentReplyClickListener(OnLineCommentHouseActivity.CommentAdapter holder, CommentEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The id is saved before sending, so the like result can be matched to this comment.
        this.holder.activity.likeCommentId = this.entity.getCommentId();
        this.holder.activity.requestLike(this.entity.getCommentId());
    }
}
