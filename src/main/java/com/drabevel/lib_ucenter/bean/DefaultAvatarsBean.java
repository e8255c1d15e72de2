/*
 * A list of strings whose Object-typed lookups and removal reject any non-String argument up
 * front, returning false or -1, and otherwise defer to ArrayList through the named String helpers.
 */
package com.drabevel.lib_ucenter.bean;

import java.util.ArrayList;

public final class DefaultAvatarsBean extends ArrayList<String> {

  public int superSize(){
    return super.size();
  }

  /**
   * Calls super.indexOf rather than indexOf, so the override below, which routes here, does not
   * loop back into itself.
   */
  public int indexOfString(String element){
    return super.indexOf(element);
  }

  public boolean containsString(String element) {
    return super.contains(element);
  }

  public int lastIndexOfString(String element) {
    return super.lastIndexOf(element);
  }

  public boolean removeString(String element) {
    return super.remove(element);
  }

  @Override
  public final boolean contains(Object o){
    // Null fails instanceof, so contains(null) is false even when the list holds a null element;
    // indexOf, lastIndexOf and remove behave the same way for null.
    if(!(o instanceof String)) {
      return false;
    }
    return containsString((String)o);
  }

  @Override
  public final int indexOf(Object o){
    if(!(o instanceof String)) {
      return -1;
    }
    return indexOfString((String)o);
  }

  @Override
  public final int lastIndexOf(Object o) {
    if(!(o instanceof String)) {
      return -1;
    }
    return lastIndexOfString((String)o);
  }

  @Override
  public final boolean remove(Object o) {
    if(!(o instanceof String)) {
      return false;
    }
    return removeString((String)o);
  }

  @Override
  public final int size() {
    return superSize();
  }

}
