package dorledex.com.channel.catalog;

/**
 * Single shared boolean that any screen can set and read; it has no synchronization.
 */
public class FlagHolder {

    private static FlagHolder sInstance = new FlagHolder();

    public static FlagHolder getInstance() {
        return sInstance;
    }

    private FlagHolder() {

    }

    private boolean flag = false;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
