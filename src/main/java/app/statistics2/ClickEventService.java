/*
 * Exposes click tracking under an ARouter path. Checking an event and tracking a view both go to
 * the ClickTracker singleton, and init ignores its context.
 */
package app.statistics2;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevel.common.route.bridge.statistics.IClickEventService;

import app.statistics.ClickTracker;

/**
 * Click event service for the platform.
 */
@Route(path = "/lib_statistics/ClickEventService")
public final class ClickEventService implements IClickEventService {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEventEnabled(Integer eventId) {
        // The Integer id is passed on as it is, so ClickTracker decides what happens when the id
        // is null.
        return ClickTracker.INSTANCE.isEventEnabled(eventId);
    }

    @Override
    public void trackClick(View view) {
        ClickTracker.INSTANCE.trackView(view);
    }
}
