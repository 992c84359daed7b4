/*
 * Holds mutable static endpoint, backup endpoint and secret strings, each starting empty.
 */
package com.telriren.android.http;

public class Config2 {
  public static String backupEndpoint = "";
  
  public static String endpoint = "";
  
  public static String secret = "";
}
