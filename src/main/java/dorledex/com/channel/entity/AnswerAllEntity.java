/*
 * Serializable bundle of an answer list, a list of related questions and a single QuestionEntity,
 * held as plain fields with getters and setters.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerAllEntity implements Serializable{

	private List<AnswerEntity> answerList;
	private List<QuestionEntity> relatedQuestions;
	/**
	 * Singular despite the plural name: this field holds one QuestionEntity, not a list.
	 */
	private QuestionEntity questions;
	
	public List<AnswerEntity> getAnswerList() {
		return answerList;
	}
	public void setAnswerList(List<AnswerEntity> answerList) {
		this.answerList = answerList;
	}
	public List<QuestionEntity> getRelatedQuestions() {
		return relatedQuestions;
	}
	public void setRelatedQuestions(List<QuestionEntity> relatedQuestions) {
		this.relatedQuestions = relatedQuestions;
	}
	public QuestionEntity getQuestions() {
		return questions;
	}
	public void setQuestions(QuestionEntity questions) {
		this.questions = questions;
	}
	
}
