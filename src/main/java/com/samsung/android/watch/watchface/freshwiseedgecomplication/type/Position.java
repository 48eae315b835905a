/*
 * Maps each of the four corner edge complications to a slot id (101–104), a selection id string
 * and a tap rectangle, with MAX as the fallback for anything else. fromSlotId and getSlotId are
 * inverses for the four corners. MAX yields -1 from toInt, 0 from getSlotId and null from
 * getLaunchBounds.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.type;

import android.graphics.Rect;

import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;

public enum Position
{
  TOP_LEFT("complication-tl-edge"),
  TOP_RIGHT("complication-tr-edge"),
  BOTTOM_LEFT("complication-bl-edge"),
  BOTTOM_RIGHT("complication-br-edge"),
  MAX("");

  /**
   * Not final: setSelectionId changes it on the shared enum constant, so the new value is seen
   * everywhere the constant is used.
   */
  private String selectionId;

  private Position(String selectionId)
  {
    this.selectionId = selectionId;
  }

  /**
   * The corners return their ordinals, 0 to 3; MAX returns -1 instead of its ordinal 4.
   */
  public int toInt()
  {
    if (this == Position.MAX)
    {
      return -1;
    }
    return ordinal();
  }

  /**
   * Any id outside 101–104, including the 0 that getSlotId returns for MAX, maps to MAX.
   */
  public static Position fromSlotId(int id)
  {
    switch (id)
    {
      case 101:
        return Position.TOP_LEFT;
      case 102:
        return Position.TOP_RIGHT;
      case 103:
        return Position.BOTTOM_LEFT;
      case 104:
        return Position.BOTTOM_RIGHT;
    }

    return Position.MAX;
  }

  /**
   * Each corner passes its own fixed coordinate pair to ComplicationSlotInfo.createTapRect.
   */
  public Rect getLaunchBounds()
  {
    switch (this)
    {
      case TOP_LEFT:
        return ComplicationSlotInfo.createTapRect(74, 74);
      case TOP_RIGHT:
        return ComplicationSlotInfo.createTapRect(286, 74);
      case BOTTOM_LEFT:
        return ComplicationSlotInfo.createTapRect(74, 286);
      case BOTTOM_RIGHT:
        return ComplicationSlotInfo.createTapRect(286, 286);
      default:
        return null;
    }
  }

  public int getSlotId()
  {
    switch (this)
    {
      case TOP_LEFT:
        return 101;
      case TOP_RIGHT:
        return 102;
      case BOTTOM_LEFT:
        return 103;
      case BOTTOM_RIGHT:
        return 104;
      default:
        return 0;
    }
  }

  public String getSelectionId()
  {
    return selectionId;
  }
  public void setSelectionId(String selectionId)
  {
    this.selectionId = selectionId;
  }
}
