/*
 * Empty object that reservePage stores in BufferLogCache.pages for a newly reserved page number.
 */
package com.samsung.accessory.utils.buffer;

public final class CacheSlot {
}
