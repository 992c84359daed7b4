package com.telriren.android.core.util3;

public class ByteCipher extends Exception{

  public ByteCipher() {
    super();
  }

  public ByteCipher(String s) {
    super(s);
  }
}
