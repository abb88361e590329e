/*
 * Holds one permission name string as a compile-time constant.
 */
package cn.mellezo.ddysyy.wczt;

public final class Manifest { 
  public static final class permission { 
    public static final String ddysys="getui.permission.GetuiService.cn.mellezo.ddysys";
  } 
}
