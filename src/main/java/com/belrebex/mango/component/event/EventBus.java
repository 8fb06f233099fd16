/*
 * Static wrapper around greenrobot's default EventBus, so callers can register, unregister and
 * post without touching the library directly.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.common.event.UIChangeEvent;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.log.Tags;

public final class EventBus {

    public static void register(Object object) {
        // register and unregister both act on the single default bus.
        de.greenrobot.event.EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        de.greenrobot.event.EventBus.getDefault().unregister(object);
    }

    public static void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
        // Logging happens after delivery and only when the Event tag is on; UIChangeEvent is
        // skipped, and null events are never serialized.
        if (Tags.Event.isEnabled() && null != event && (event.getClass() != UIChangeEvent.class)) {
            Tags.Event.debug("post one event,%s=%s", event.getClass().getSimpleName(), Jsons.toJson(event));
        }
    }

}
