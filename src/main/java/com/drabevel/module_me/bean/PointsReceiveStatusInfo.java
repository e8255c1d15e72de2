package com.drabevel.module_me.bean;

/**
 * Like PointsReceiveStatus with an extra progress_phrase, which also takes part in equality.
 */
public final class PointsReceiveStatusInfo {

  private int progress_phrase;
  private int receivable_points;
  private int receive_status;

  /**
   * All three ints must match; changing the field set means editing equals, hashCode and toString
   * together.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PointsReceiveStatusInfo)) {
      return false;
    }
    PointsReceiveStatusInfo pointsReceiveStatusInfo = (PointsReceiveStatusInfo) o;
    if (progress_phrase != pointsReceiveStatusInfo.progress_phrase) {
      return false;
    }
    if (receivable_points != pointsReceiveStatusInfo.receivable_points) {
      return false;
    }
    if (receive_status != pointsReceiveStatusInfo.receive_status) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Adding a field means adding a step here too, or equal objects may hash differently.
    int result = Integer.hashCode(progress_phrase);
    result = result * 31 + Integer.hashCode(receivable_points);
    result = result * 31 + Integer.hashCode(receive_status);
    return result;
  }

  @Override
  public String toString() {
    return "PointsReceiveStatusInfo(progress_phrase=" + progress_phrase + ", receivable_points=" + receivable_points + ", receive_status=" + receive_status + ')';
  }
}
