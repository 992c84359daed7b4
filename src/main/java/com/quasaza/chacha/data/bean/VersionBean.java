package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * 版本更新
 */

public class VersionBean implements Serializable {

	public AndroidBean android;
	public IosBean ios;

	/**
	 * Serializable, so a VersionBean with android or ios set can be serialized.
	 */
	public static class AndroidBean implements Serializable {
		public boolean forece_update;
		public String tips;
		public String version;
	}

	public static class IosBean implements Serializable {
		public boolean forece_update;
		public String version;
	}
}
