/*
 * On click, stores the bound comment's id in the activity's likeCommentId. It then calls
 * requestLike with that id, so the field and the request refer to the same comment.
 */
package dorledex.com.channel.control.activity;

import android.view.View;

import dorledex.com.channel.entity.CommentEntity;

class OnLineCommentSelectClickListener implements View.OnClickListener {
    final OnLineCommentHouseActivity.CommentAdapter adapter;
    final CommentEntity entity;
    OnLineCommentSelectClickListener(OnLineCommentHouseActivity.CommentAdapter adapter, CommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.likeCommentId = this.entity.getCommentId();
        this.adapter.activity.requestLike(this.entity.getCommentId());
    }
}
