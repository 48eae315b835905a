package com.samsung.android.companionapps.message.common.domparser.w3c.dom.events;

/**
 * A media event of a slideshow, such as "SmilMediaStart" or "SmilMediaEnd".
 */
public interface Event {
    String getType();
}
