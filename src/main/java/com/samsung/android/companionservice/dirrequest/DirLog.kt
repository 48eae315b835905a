/*
 * Routes logging for the DIR feature through the shared WSLog helpers. The tag is fixed, and the
 * LI, LD, LE and li wrappers add the SelloutDir long-life log category to each entry.
 */
package com.samsung.android.companionservice.dirrequest

import com.samsung.android.companionservice.watchstatus.WSLog
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger

object DirLog : WSLog() {

  override val TAG: String
    get() = "[SelloutDir-WearOSPlugin]"

  /**
   * The LI, LD, LE and li wrappers pass this to the base logger so their entries are grouped under
   * SelloutDir.
   */
  private val CATEGORY = LongLifeLogger.Category.SelloutDir

  @JvmStatic
  fun LI(className: String, methodName: String?, msg: String?) {
    super.LI(className, methodName, msg, CATEGORY)
  }

  @JvmStatic
  fun LI(className: String, methodName: String?, msg: String?, mask: String) {
    super.LI(className, methodName, msg, CATEGORY, mask)
  }

  @JvmStatic
  fun LD(className: String, methodName: String?, msg: String?) {
    super.LD(className, methodName, msg, CATEGORY)
  }

  @JvmStatic
  fun LE(className: String, methodName: String?, msg: String?) {
    super.LE(className, methodName, msg, CATEGORY)
  }

  @JvmStatic
  fun li(tag: String, msg: String?) {
    super.li(tag, msg, CATEGORY)
  }

  /**
   * Plain pass-through to the base i. Unlike the wrappers above, it adds no category.
   */
  override fun i(tag: String, msg: String?) {
    super.i(tag, msg)
  }
}
