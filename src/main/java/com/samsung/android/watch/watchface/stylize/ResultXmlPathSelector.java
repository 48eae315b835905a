/*
 * Declares no members; ResultXmlFileStream takes one through setResultXmlPathSelector.
 */
package com.samsung.android.watch.watchface.stylize;

public interface ResultXmlPathSelector {
}
