/*
 * Checks that events sent through EventUtils reach a BaseActivity that opts in to events, in
 * order, with their id and payload, and that delivery stops once the activity is destroyed. The
 * activity records each event in two lists that the test reads right after sending, so delivery is
 * expected before sendEvent returns.
 */
package com.frame.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Events sent through EventUtils reach a BaseActivity that binds events, with their id and payload,
 * and stop once it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUtilsTest {

    public static class EventActivity extends BaseActivity {
        final List<Integer> ids = new ArrayList<>();
        final List<EventOberserInfo> infos = new ArrayList<>();

        /**
         * Returning true makes BaseActivity register the screen for events.
         */
        @Override
        public boolean bindEventOberver() {
            return true;
        }

        @Override
        public int getLayoutId() {
            // The layout id 0 is never inflated, because setContentView is overridden below to
            // show an empty FrameLayout.
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            setContentView(new FrameLayout(this));
        }

        @Override
        public void initView() {
        }

        @Override
        public void onEventOberver(int eventId, EventOberserInfo eventInfo) {
            ids.add(eventId);
            infos.add(eventInfo);
        }
    }

    @Test
    public void eventsReachActivityWithTheirId() {
        // setup takes the activity through create, start and resume, so it is registered before
        // the first event is sent.
        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class).setup();
        EventActivity activity = controller.get();

        // An event sent without a payload still arrives; only its id is checked.
        EventUtils.getInstances().sendEvent(100001);
        EventOberserInfo info = new EventOberserInfo();
        info.put("wxBind", true);
        EventUtils.getInstances().sendEvent(100004, info);

        // Two entries appear right after the sends, with no looper idling, so delivery happens
        // during sendEvent.
        assertEquals(2, activity.ids.size());
        assertEquals(100001, (int) activity.ids.get(0));
        assertEquals(100004, (int) activity.ids.get(1));
        assertTrue(activity.infos.get(1).getBoolean("wxBind"));

        // A screen that also registers itself in initView must not be registered twice.
        EventUtils.getInstances().registerEvent(activity);
        controller.pause().stop().destroy();
        EventUtils.getInstances().sendEvent(100021);
        assertEquals(2, activity.ids.size());
    }
}
