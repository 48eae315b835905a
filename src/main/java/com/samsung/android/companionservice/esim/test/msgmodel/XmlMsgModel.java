package com.samsung.android.companionservice.esim.test.msgmodel;

/**
 * Common return type of getMsgModel. It declares no methods, so results must be cast to their
 * concrete class.
 */
public interface XmlMsgModel {
    // Marker interface for the message models looked up by message id
}
