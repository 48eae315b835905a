/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.common;

/** One push message as the cloud delivers it. */
public class PushVo {
}
