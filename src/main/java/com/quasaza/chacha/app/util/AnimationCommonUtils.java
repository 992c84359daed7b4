package com.quasaza.chacha.app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimationCommonUtils {
  /**
   * Static logger registered under the plain class name string.
   */
  private static Logger logger = LoggerFactory.getLogger("AnimationCommonUtils");
}
