/*
 * Serializable holder for version details, configuration and Android update flags.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

public class CheckVersionBean implements Serializable{

    public VersionBean version;
    public ConfigBean config;
    public AndroidVersion android_version;

    /**
     * android_version is left out of this string.
     */
    @Override
    public String toString() {
        return "CheckVersionBean{" +
                "version=" + version +
                ", config=" + config +
                '}';
    }

    
    public class AndroidVersion implements Serializable {
        public boolean android_normal_update;
        public boolean android_force_update;
    }
}
