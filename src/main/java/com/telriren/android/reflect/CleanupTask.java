package com.telriren.android.reflect;

public interface CleanupTask {

  public abstract void run();

}
