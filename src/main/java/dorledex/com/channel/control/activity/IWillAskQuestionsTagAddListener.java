/*
 * Adds a tapped tag to the chosen tags, up to 3. The placeholder tag either shows how many tags
 * can still be added or, at 3, is removed.
 */
package dorledex.com.channel.control.activity;

import android.widget.Toast;

import dorledex.com.channel.entity.Tag;
import dorledex.com.channel.widget.TagListView;
import dorledex.com.channel.widget.TagView;

class IWillAskQuestionsTagAddListener implements TagListView.OnTagClickListener {
	final IWillAskQuestionsActivity2 activity;

	IWillAskQuestionsTagAddListener(IWillAskQuestionsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(TagView v, Tag tag) {
		if (activity.chosenTagCount < 3) {
			// Titles are compared with every tag in the list, the placeholder included while it is
			// there. A duplicate title returns silently without counting.
			for (Tag inner : activity.tags) {
				if (tag.getTitle().equals(inner.getTitle())) {
					return;
				}
			}
			activity.tags.add(0, tag);
			activity.chosenTagCount++;
			// Example: going from 1 to 2 chosen tags sets the placeholder title with 3 - 2 = 1,
			// and the third tag removes the placeholder. The tag views are then rebuilt from the
			// list.
			if (activity.chosenTagCount >= 3) {
				activity.tags.remove(activity.placeholderTag);
			} else {
				activity.placeholderTag.setTitle("可添加" + (3 - activity.chosenTagCount) + "个");
			}
			activity.chosenTagList.removeAllViews();
			activity.chosenTagList.addTags(activity.tags);
		} else {
			Toast.makeText(activity, "最多可选择3个标签", Toast.LENGTH_SHORT).show();
		}
	}
}
