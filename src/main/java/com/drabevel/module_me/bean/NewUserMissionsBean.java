package com.drabevel.module_me.bean;

/**
 * Equality and hash cover both fields, so instances work as keys in hashed collections.
 */
public final class NewUserMissionsBean {

  private int new_user_mission_status;
  private int points;

  /**
   * Equal only when status and points both match; a subclass instance may still compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NewUserMissionsBean)) {
      return false;
    }
    NewUserMissionsBean newUserMissionsBean = (NewUserMissionsBean) o;
    if (new_user_mission_status != newUserMissionsBean.new_user_mission_status) {
      return false;
    }
    if (points != newUserMissionsBean.points) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same 31-multiplier scheme as the other value beans, keeping the hash consistent with equals.
    int result = Integer.hashCode(new_user_mission_status);
    result = result * 31 + Integer.hashCode(points);
    return result;
  }

  @Override
  public String toString() {
    return "NewUserMissionsBean(new_user_mission_status=" + new_user_mission_status + ", points=" + points + ')';
  }
}
