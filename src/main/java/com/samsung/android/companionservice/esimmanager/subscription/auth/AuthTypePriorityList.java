/*
 * Ordered queue of auth types to try. add appends at the tail, addFirst puts a type ahead of all
 * others, and peek returns the head, or null when the queue is empty. On an empty queue, remove
 * only logs instead of throwing NoSuchElementException.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthType;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import java.util.Deque;
import java.util.LinkedList;

public class AuthTypePriorityList {
    private Deque<AuthType> mAuthTypePriority = new LinkedList<>();

    public void add(AuthType type) {
        try {
            mAuthTypePriority.add(type);
        } catch (Exception e) {
            SubsLog.d("AuthTypePriorityList can not add : " + type.name());
        }
    }

    public void addFirst(AuthType type) {
        mAuthTypePriority.addFirst(type);
    }

    public void clear() {
        mAuthTypePriority.clear();
    }

    public boolean contains(AuthType type) {
        return mAuthTypePriority.contains(type);
    }

    public AuthType peek() {
        return mAuthTypePriority.peek();
    }

    public void remove() {
        try {
            mAuthTypePriority.remove();
        } catch (Exception e) {
            SubsLog.d("AuthTypePriorityList has nothing");
        }
    }

    public int size() {
        return mAuthTypePriority.size();
    }
}
