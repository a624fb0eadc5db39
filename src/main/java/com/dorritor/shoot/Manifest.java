/*
 * Declares the app's custom RECEIVE_MSG permission name as a string constant.
 */
package com.dorritor.shoot;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.dorritor.shoot.permission.RECEIVE_MSG";
  }
}
