/*
 * Removes a tapped chosen tag and updates the count and the placeholder title. Tags whose id is -1
 * are ignored.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.entity.Tag;
import dorledex.com.channel.widget.TagListView;
import dorledex.com.channel.widget.TagView;

class IWillAskQuestionsTagRemoveListener implements TagListView.OnTagClickListener {
	final IWillAskQuestionsActivity2 activity;

	IWillAskQuestionsTagRemoveListener(IWillAskQuestionsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(TagView v, Tag tag) {
		// Example: with 3 chosen, removing one makes the count 2 and the placeholder title uses 3
		// - 2 = 1.
		if (tag.getId() != -1) {
			activity.chosenTagCount--;
			activity.tags.remove(tag);
			activity.placeholderTag.setTitle("可添加" + (3 - activity.chosenTagCount) + "个");
			// Only the drop from 3 to 2 adds the placeholder back, at the end, since reaching 3
			// had taken it out. Both branches rebuild the tag views.
			if (activity.chosenTagCount == 2) {
				activity.tags.add(activity.placeholderTag);
				activity.chosenTagList.removeAllViews();
				activity.chosenTagList.addTags(activity.tags);
			} else {
				activity.chosenTagList.removeAllViews();
				activity.chosenTagList.addTags(activity.tags);
			}
		}
	}
}
