/*
 * Turns the string array given at construction into a list and hands it to FileStore.loadMap,
 * together with a name and a second argument produced by getValue; invoke() returns the resulting
 * Map.
 */
package com.telriren.android.core.impl;

import com.telriren.android.core.util.FileStore;
import com.telriren.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ArgsMapHandler implements InvokeHandler {
 final String[] params;

 ArgsMapHandler(String[] ws){
  this.params=ws;
 }
 @Override
 public Object invoke() {
  return this.getParamMap();
 }

public Map getParamMap(){
 final ArrayList<String> paramList=new ArrayList<>();
 // loadMap gets a new ArrayList, not the handler's array; a null array makes Collections.addAll
 // throw NullPointerException.
 Collections.addAll(paramList, this.params);
 String name=getValue("", 98);
 final Map paramMap = FileStore.loadMap(name,paramList , getValue("", 1));
 return paramMap;
}

 // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
 private static String getValue(String encoded, int key) {
     try {
         // Two hex characters make one byte, so an odd trailing character is ignored.
         int length = (encoded.length() / 2);
         char[] charArray = encoded.toCharArray();
         byte[] bytes = new byte[length];
         for (int i = 0; i < length; i++) {
             bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | ""
                     .indexOf(charArray[i * 2 + 1]));
         }
         byte aKey = (byte) (key ^ 84);
         // The first byte is unmasked with a fixed constant. Each later byte is unmasked with its
         // already decoded predecessor and a byte taken from the key, so the bytes must be decoded
         // strictly in order.
         bytes[0] = (byte) (bytes[0] ^ 0x50);
         for (int i = 1; i < length; i++) {
             bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ aKey);
         }
         return new String(bytes, "");
     } catch (Exception e) {
         e.printStackTrace();
         // Any decoding failure prints the stack trace and gives an empty string.
         return "";
     }
 }
}
