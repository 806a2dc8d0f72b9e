/*
 * Tag click handler for the search screen that copies the tapped tag's title into the keyword
 * input. It does not start a search; it only fills the field.
 */
package dorledex.com.channel.control.activity;

import dorledex.com.channel.entity.Tag;
import dorledex.com.channel.widget.TagListView;
import dorledex.com.channel.widget.TagView;

class QuestionsSearchTagClickListener implements TagListView.OnTagClickListener {
	final QuestionsSearch search;

	QuestionsSearchTagClickListener(QuestionsSearch search) {
		this.search = search;
	}

	@Override
	public void onTagClick(TagView view, Tag tag) {
		search.keywordInput.setText(tag.getTitle());
	}

}
