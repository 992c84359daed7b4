package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * 版本更新
 */

public class VersionBean implements Serializable {

	public AndroidBean android;
	public IosBean ios;

	/**
	 * Not Serializable, so serializing a VersionBean with android or ios set throws
	 * NotSerializableException.
	 */
	public static class AndroidBean {
		public boolean forece_update;
		public String tips;
		public String version;
	}

	public static class IosBean {
		public boolean forece_update;
		public String version;
	}
}
