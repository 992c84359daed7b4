package com.quasaza.chacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.databinding.ActWelcomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource table matches the numbers the code hard-codes: a binding inflates its layout by number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
  @Test
  public void welcomeBindingInflatesItsNumberedLayoutAndFindsItsNumberedViews() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    ActWelcomeBinding binding = ActWelcomeBinding.inflate(inflater);
    View root = binding.getRoot();
    assertEquals("act_welcome", root.getResources().getResourceEntryName(2131558462));
    assertTrue(root.findViewById(2131362701) instanceof FrameLayout);
    assertTrue(root.findViewById(2131363489) instanceof LottieAnimationView);
    assertEquals(binding.flVistor, root.findViewById(2131362701));
  }
}
