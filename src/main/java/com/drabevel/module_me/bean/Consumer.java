/*
 * Value class holding four int point and level counters, compared field by field. Nothing in the
 * class sets the fields, so they stay 0 unless written from outside its shown members.
 */
package com.drabevel.module_me.bean;

public final class Consumer {

  private int cur_points;
  private int dec_points;
  private int inc_points;
  private int level;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Consumer)) {
      return false;
    }
    Consumer consumer = (Consumer) o;
    if (cur_points != consumer.cur_points) {
      return false;
    }
    if (dec_points != consumer.dec_points) {
      return false;
    }
    if (inc_points != consumer.inc_points) {
      return false;
    }
    if (level != consumer.level) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the value itself, so with cur_points = 1 and the rest 0 the hash is
    // 1 * 31^3 = 29791. Overflow wraps silently, which hashing tolerates.
    int result = Integer.hashCode(cur_points);
    result = result * 31 + Integer.hashCode(dec_points);
    result = result * 31 + Integer.hashCode(inc_points);
    result = result * 31 + Integer.hashCode(level);
    return result;
  }

  @Override
  public String toString() {
    return "Consumer(cur_points=" + cur_points + ", dec_points=" + dec_points + ", inc_points=" + inc_points + ", level=" + level + ')';
  }
}
