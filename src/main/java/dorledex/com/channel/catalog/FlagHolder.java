package dorledex.com.channel.catalog;

/**
 * Single shared boolean, set once a question is asked or answered so that the Q&A list reloads when
 * it resumes; it has no synchronization.
 */
public class FlagHolder {

    private static FlagHolder sInstance = new FlagHolder();

    public static FlagHolder getInstance() {
        return sInstance;
    }

    private FlagHolder() {

    }

    private boolean questionsChanged = false;

    public boolean isQuestionsChanged() {
        return questionsChanged;
    }

    public void setQuestionsChanged(boolean questionsChanged) {
        this.questionsChanged = questionsChanged;
    }
}
