package com.quasaza.chacha;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quasaza.chacha.databinding.DialogSvipPrivilegeDetailBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every ViewBinding class of the build through its inflate method, so a layout that
 * lacks a view its binding looks up, or holds it under another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemLibraryLoader.class)
public class BindingLayoutsTest {
  private static final String[] PACKAGES = {
      "com.quasaza.chacha.databinding", "com.apkfuns.publicroomlibrary.databinding"};

  @Test
  public void everyBindingInflates() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String pkg : PACKAGES) {
      File dir = new File("target/classes/" + pkg.replace('.', '/'));
      String[] names = dir.list();
      if (names == null) {
        continue;
      }
      for (String name : names) {
        if (!name.endsWith("Binding.class")) {
          continue;
        }
        Class<?> cls = Class.forName(pkg + "." + name.substring(0, name.length() - ".class".length()));
        try {
          // A <merge> layout's binding takes the parent it inflates into.
          Method withParent = find(cls, LayoutInflater.class, ViewGroup.class);
          Method plain = find(cls, LayoutInflater.class);
          if (plain != null) {
            plain.invoke(null, inflater);
          } else if (withParent != null) {
            withParent.invoke(null, inflater, new FrameLayout(context));
          } else {
            continue;
          }
          inflated++;
        } catch (InvocationTargetException e) {
          // a view class that excluded-sources.txt still keeps out of the build is not the layout's fault
          if (!(rootCause(e) instanceof ClassNotFoundException)) {
            failures.add(cls.getSimpleName() + ": " + e.getCause() + " <- " + rootCause(e));
          }
        }
      }
    }
    assertTrue("no binding class found", inflated > 0);
    assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
  }

  /** The SVIP privilege detail dialog's binding has bind alone: its layout's root is the FrameLayout it takes. */
  @Test
  public void svipPrivilegeDetailBindsItsLayout() {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_svip_privilege_detail, null);
    DialogSvipPrivilegeDetailBinding binding = DialogSvipPrivilegeDetailBinding.bind(view);
    assertSame(view, binding.getRoot());
  }

  private static Throwable rootCause(Throwable t) {
    while (t.getCause() != null) {
      t = t.getCause();
    }
    return t;
  }

  private static Method find(Class<?> cls, Class<?>... params) {
    try {
      return cls.getMethod("inflate", params);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
