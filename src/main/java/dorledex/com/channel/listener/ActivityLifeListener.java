package dorledex.com.channel.listener;

/**
 * Created by SddCApplication; nothing registers it.
 */
public class ActivityLifeListener {
}
