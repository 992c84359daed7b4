/*
 * A Gson payload whose screamPoints and incrementedPoints come from JSON keys of the same names;
 * with no setters, values come only from deserialization and default to zero.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ReceiveHollaweenMessageParameter {
	
	@SerializedName("screamPoints")
	private int screamPoints; //呐喊总点数
	
	@SerializedName("incrementedPoints")
	private int incrementedPoints;//出现点数变化时，是+多少
	
	public int getScreamPoints() {
		return screamPoints;
	}
	
	public int getIncrementedPoints() {
		return incrementedPoints;
	}
}
