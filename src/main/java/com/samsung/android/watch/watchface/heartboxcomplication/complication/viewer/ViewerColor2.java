/*
 * Supplies a text color taken from a ChanceOfRainViewer, chosen by mode. Mode 0 returns the
 * owner's accent color for its current content, and any other mode returns the owner's last color,
 * passing white at alpha 204 as the argument. The color is computed on each getColor call, so it
 * follows later changes in the owner.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerColor2 implements ColorSource {
  public final ChanceOfRainViewer owner;
  public final int mode;

  @Override // com.samsung.android.watch.watchface.text.ColorSource
  public final int getColor() {
    int mod = mode;
    if (mod == 0) {
      BoxComplicationViewer bcv = owner;
      Content cnt = bcv.content;
      return bcv.getAccentColor(cnt);
    }
    BoxComplicationViewer bcv = owner;
    bcv.getClass();
    // Alpha 204 out of 255 is white at 80% opacity.
    return bcv.getLastColor(ColorUtils.setAlphaComponent(-1, 204));
  }

  public ViewerColor2(ChanceOfRainViewer owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }
}
