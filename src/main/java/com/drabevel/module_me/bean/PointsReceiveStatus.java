package com.drabevel.module_me.bean;

/**
 * Value object of claimable points and claim status, compared by both fields.
 */
public final class PointsReceiveStatus {

  private int receivable_points;
  private int receive_status;

  /**
   * Compares the two int fields in declaration order and stops at the first mismatch.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PointsReceiveStatus)) {
      return false;
    }
    PointsReceiveStatus pointsReceiveStatus = (PointsReceiveStatus) o;
    if (receivable_points != pointsReceiveStatus.receivable_points) {
      return false;
    }
    if (receive_status != pointsReceiveStatus.receive_status) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Order matters: swapping the two values usually gives a different hash.
    int result = Integer.hashCode(receivable_points);
    result = result * 31 + Integer.hashCode(receive_status);
    return result;
  }

  @Override
  public String toString() {
    return "PointsReceiveStatus(receivable_points=" + receivable_points + ", receive_status=" + receive_status + ')';
  }
}
