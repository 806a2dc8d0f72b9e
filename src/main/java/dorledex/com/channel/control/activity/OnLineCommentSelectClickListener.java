package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.CommentEntity;

class OnLineCommentSelectClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter holder;
    final CommentEntity entity;
    OnLineCommentSelectClickListener(OnLineCommentHouseActivity.CommentAdapter holder, CommentEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // This does the same as the reply listener: it records the comment id and sends a like for
        // it.
        this.holder.activity.likeCommentId = this.entity.getCommentId();
        this.holder.activity.requestLike(this.entity.getCommentId());
    }
}
