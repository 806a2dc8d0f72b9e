// Stand-in for Baidu's location client (the device's position): start() delivers one fix to the listeners on the
// main thread, unless stop() comes first. The fix's city and address come from the system properties
// stub.location.city and stub.location.address; with none set, the fix has no city, as when locating fails.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean stopped;

    /**
     * The context is ignored here, unlike Baidu's client, which needs it to reach its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        stopped = false;
        final BDLocation location = new BDLocation(System.getProperty("stub.location.city"),
                option != null && "all".equals(option.addrType) ? System.getProperty("stub.location.address") : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (stopped)
                    return;
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        stopped = true;
    }
}
