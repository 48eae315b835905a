/*
 * Wraps a single PushEventType. The no-argument constructor leaves the type null until setType is
 * called, so getType may return null.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data.PushEventType;

public class PushEventNotification
{
    private PushEventType type;

    public PushEventNotification()
    {

    }

    public PushEventNotification(PushEventType type)
    {
        this.type = type;
    }

    public PushEventType getType()
    {
        return type;
    }

    public void setType(PushEventType type)
    {
        this.type = type;
    }

}
