/*
 * Declares no fields, so Gson keeps nothing of the free_trial_config object.
 */
package com.quasaza.chacha.app.mvp.vcpstore.bean;

public class VCPLimitTrial {
}
